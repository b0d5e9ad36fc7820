/*
 * Bottom-anchored activity shown as a dialog that asks which kind of message to upload for a
 * product. onCreate reads product_uuid and type_product from the launching intent. Each of the
 * three click handlers starts Act_UploadMessage with those two extras plus a "type" of "text",
 * "video" or "voice". The clicks are wired by Dialog_SelectType_ViewBinding when ButterKnife.bind
 * runs in onCreate.
 */
package webinar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.R;

public class Dialog_SelectType extends AppCompatActivity {
    /**
     * Set in onCreate and returned by getInstance; it is null until the first onCreate and then
     * holds the most recently created dialog.
     */
    public static Dialog_SelectType act_selectType;
    public Context continst;
    public String product_uuid;
    public int type_product;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @Override
    public void onBackPressed() {
        // Runs the dispatcher's back handling and then finishes, so back closes this screen.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    public static Dialog_SelectType getInstance() {
        return act_selectType;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated for this activity pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_type);
        // Full width and content height, and pinned to the bottom edge by the gravity on the next
        // line.
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // A touch outside the window does not close the dialog.
        setFinishOnTouchOutside(false);
        ButterKnife.bind(this);
        continst = this;
        act_selectType = this;
        product_uuid = getIntent().getStringExtra("product_uuid");
        // Defaults to 0 when the extra is absent; only 1 swaps the title for the comment prompt,
        // and other values keep the layout's title.
        type_product = getIntent().getIntExtra("type_product", 0);

        if (type_product == 1)
            tvTitle.setText(getResources().getText(R.string.please_select_type_comment));
    }

    @OnClick(R.id.tvTypeText)
    public void tvTypeText() {
        Intent intent = new Intent(continst, Act_UploadMessage.class);
        intent.putExtra("type", "text");
        intent.putExtra("product_uuid", product_uuid);
        intent.putExtra("type_product", type_product);
        // The dialog is not finished here, so it is still open beneath the upload screen.
        startActivity(intent);

    }

    @OnClick(R.id.tvTypeVideo)
    public void tvTypeVideo() {
        Intent intent = new Intent(continst, Act_UploadMessage.class);
        intent.putExtra("type", "video");
        intent.putExtra("product_uuid", product_uuid);
        intent.putExtra("type_product", type_product);
        startActivity(intent);

    }

    @OnClick(R.id.tvTypeVoice)
    public void tvTypeVoice() {
        Intent intent = new Intent(continst, Act_UploadMessage.class);
        intent.putExtra("type", "voice");
        intent.putExtra("product_uuid", product_uuid);
        intent.putExtra("type_product", type_product);
        startActivity(intent);

    }
}
