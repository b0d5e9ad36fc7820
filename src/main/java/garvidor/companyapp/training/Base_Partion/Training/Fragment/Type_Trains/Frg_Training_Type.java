package garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import garvidor.companyapp.training.R;

/**
 * One tab of the course screen (completed, training, all classes): its classes, none so far.
 */
public class Frg_Training_Type extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.no_class);
        return textView;
    }
}
