package garvidor.companyapp.training.Slider;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Shows the "images" extra full screen and zoomable; "type" 0 loads each from its URL, 1 from
 * its encrypted local copy.
 */
public class Act_ShowImage extends AppCompatActivity {
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPager(this);
        setContentView(viewPager);
        List<String> images = getIntent().getStringArrayListExtra("images");
        viewPager.setAdapter(new SlideAdapter(this, images, images, getIntent().getIntExtra("type", 0)));
    }
}
