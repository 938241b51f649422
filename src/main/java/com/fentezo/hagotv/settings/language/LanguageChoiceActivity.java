/*
 * Shows the language settings screen with a back row and English and Indonesian options. onCreate
 * inflates activity_language_settings, makes the back row finish the activity and attaches click
 * listeners to both options.
 */
package com.fentezo.hagotv.settings.language;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fentezo.hagotv.settings.R;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

public class LanguageChoiceActivity extends BaseActivity {

    private LinearLayout backLayout;

    private View indonesianChoice;

    private View englishChoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_settings);

        // Lookups must follow setContentView. If an id is missing from the layout, findViewById
        // returns null and the setOnClickListener call throws.
        backLayout = findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back simply closes this screen and returns to whatever started it.
                finish();
            }
        });

        englishChoice = findViewById(R.id.rb_english_choice);
        englishChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //English choice
            }
        });

        indonesianChoice = findViewById(R.id.rb_indonesian_choice);
        indonesianChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Indonesian choice
            }
        });
    }
}
