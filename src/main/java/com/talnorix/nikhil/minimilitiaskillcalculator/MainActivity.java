/*
 * Computes a skill score from kill and death counts typed into two fields, and shows strategy
 * videos in a dialog chosen from the options menu. onCreate binds the views, loads a banner and an
 * interstitial ad, and installs the button handler. That handler validates the input, shows the
 * score or toasts, then hides the keyboard. Menu items call CreateVideo with a raw resource ID, or
 * open a store page. The interstitial loaded in onCreate is shown from the dialog's Close button,
 * guarded by adShown so it appears once per activity instance.
 */
package com.talnorix.nikhil.minimilitiaskillcalculator;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    EditText t1, t2;
    Button b1;
    TextView tv, tv2, tv3;
    Toolbar tb;
    AlertDialog.Builder builder;
    MediaController controller;
    VideoView v1;
    View alertView;
    private AdView mAdView;
    InterstitialAd interstitialAd;
    boolean adShown = false;

    /**
     * Set only when at least one field is empty: false when both are empty so only the combined
     * toast shows, true otherwise so the per-field check below reports the missing one.
     */
    boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //FIND VIEW BY ID
        t1 = (EditText) findViewById(R.id.kills);
        t2 = (EditText) findViewById(R.id.deaths);
        b1 = (Button) findViewById(R.id.ca);
        tv = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.skill);
        tb = (Toolbar) findViewById(R.id.tb1);

        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Request for Ads
        AdRequest inadRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        interstitialAd.loadAd(inadRequest);
        setSupportActionBar(tb);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(t1.getText()) && !TextUtils.isEmpty(t2.getText().toString())) {
                    float a = Float.parseFloat(t1.getText().toString());
                    float b = Float.parseFloat(t2.getText().toString());
                    // Score is kills divided by deaths times 25, e.g. 8 kills and 10 deaths give
                    // 20.00, while 40 and 10 give 100, capped to 99.00 on the next line; with 0
                    // deaths and positive kills the float quotient is infinite and is also capped
                    // to 99.
                    float res = (a / b) * 25;
                    if (res >= 99.0f) res = 99.0f;
                    // Shows two decimal places; the skill label is made visible only once a score
                    // has been shown.
                    tv.setText(String.format("%.2f", res));
                    tv2.setVisibility(View.VISIBLE);
                } else {
                    flag = true;
                    if (TextUtils.isEmpty(t1.getText().toString()) && TextUtils.isEmpty(t2.getText().toString())) {
                        flag = false;
                        Toast.makeText(getApplicationContext(), "Enter Kill & Death Value", Toast.LENGTH_LONG).show();
                    }

                }
                // Runs after either branch; when both fields were filled neither check fires, so
                // no toast appears.
                if (flag) {
                    if (TextUtils.isEmpty(t1.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Enter Kill Value", Toast.LENGTH_LONG).show();
                    }
                    if (TextUtils.isEmpty(t2.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Enter Death Value", Toast.LENGTH_LONG).show();
                    }
                }
                // Hides the soft keyboard and drops focus after every click, valid or not;
                // getCurrentFocus is null when no view has focus.
                View focused = getCurrentFocus();
                if (focused != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                    focused.clearFocus();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int option = item.getItemId();
        // Each sub-item passes the raw resource ID as a decimal string, which CreateVideo appends
        // to an android.resource URI to locate the clip.
        if (option == R.id.action_sub1) {
            CreateVideo(String.valueOf(R.raw.mele_then_shoot), "Mele Then Shoot");
        } else if (option == R.id.action_sub2) {
            CreateVideo(String.valueOf(R.raw.shoot_then_mele), "Shoot Then Mele");
        } else if (option == R.id.action_sub3) {
            CreateVideo(String.valueOf(R.raw.nade_strategy), "Nade Strategy");
        } else if (option == R.id.action_sub4) {
            CreateVideo(String.valueOf(R.raw.mine_strategy), "Mine Strategy");
        } else if (option == R.id.action_rankingsysytem) {
            // The market: scheme opens the store app; if no activity handles it,
            // ActivityNotFoundException sends the same page to the web URL instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.skillcalculator")));

            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.skillcalculator")));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fresh dialog, controller and inflated layout on every call, replacing those held in
     * the fields, then sets the title and video source, starts playback and shows the dialog.
     */
    void CreateVideo(String path, String title) {
        builder = new AlertDialog.Builder(this);
        controller = new MediaController(this);

        // USE = LAYOUTINFLATER TO CONVERT XML ELEMENT TO JAVA
        alertView = getLayoutInflater().inflate(R.layout.videodialog, null);
        builder.setView(alertView);

        // FIND THE VIEW THROUGH ALERTVIEW
        v1 = (VideoView) alertView.findViewById(R.id.videotips);
        tv3 = (TextView) alertView.findViewById(R.id.tiptitle);
        tv3.setText(title);
        v1.setVideoPath("android.resource://" + getPackageName() + "/" + path);

        // SET MEDIA CONTROLLER ON VIDEOVIEW V1

        controller.setAnchorView(v1);
        v1.setMediaController(controller);
        // Draws the video surface above the dialog window so the clip is not hidden behind it.
        v1.setZOrderOnTop(true);
        v1.start();
        // Looping is set once the player is prepared, since the MediaPlayer is only handed over in
        // this callback.
        v1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });

        // SET BUILDER BUTTONS PROPERTY AND SHOW
        builder.setCancelable(false);
        // The dialog is not cancelable, so back or an outside tap won't dismiss it; only this
        // Close button does, and it shows the interstitial.
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Shows the interstitial only on the first close in this activity instance;
                // adShown stays true afterwards.
                if (!adShown) interstitialAd.show();
                adShown = true;
            }
        });
        builder.create();
        builder.show();
    }
}
