/*
 * Hosts Frg_Training_Percent full screen, passing it every extra of the launching intent as its
 * arguments.
 */
package garvidor.companyapp.training.Base_Partion.Training;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent.Frg_Training_Percent;

/**
 * Hosts the course screen for the course of the "uuid" extra.
 */
public class Act_Training extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself; adding another would
        // stack a duplicate.
        if (savedInstanceState == null) {
            Frg_Training_Percent fragment = new Frg_Training_Percent();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
