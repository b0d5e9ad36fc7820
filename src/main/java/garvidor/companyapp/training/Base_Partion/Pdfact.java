/*
 * Renders each page of one fixed PDF file into a screen-wide bitmap and stacks them in a vertical
 * scroll; any failure while opening or drawing shows a toast and keeps the pages already added.
 */
package garvidor.companyapp.training.Base_Partion;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Shows, page under page, the PDF that Adapter_Free_Files decrypted to
 * GET_DIRECTORY_FILE_VIDEO/namePdfFile.pdf.
 */
public class Pdfact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(pages);
        setContentView(scrollView);
        File file = new File(Global.GET_DIRECTORY_FILE_VIDEO, "namePdfFile.pdf");
        // Closing the renderer also closes the descriptor handed to it, so try-with-resources
        // releases both.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            int width = Global.getSizeScreen(this);
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows one open page at a time; this inner try closes each page
                // before the next opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Height keeps the page's aspect ratio with integer division; for width 1080
                    // and a 612 by 792 page: 1080 * 792 / 612 = 1397.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // A page may draw no background of its own, so the bitmap is filled white
                    // first.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView imageView = new ImageView(this);
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(bitmap);
                    pages.addView(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.file_error, Toast.LENGTH_SHORT).show();
        }
    }
}
