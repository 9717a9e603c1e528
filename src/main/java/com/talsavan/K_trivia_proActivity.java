/*
 * Shows the main menu, picking one of four layouts from the screen width scaled by densityDpi/160,
 * then wiring its buttons. Three buttons open other activities; the button bound to R.id.settings
 * and the Back key both send the user to the home screen.
 */
package com.talsavan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;

public class K_trivia_proActivity extends Activity {
    int width;
    int height;
    Display display;
    int density ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        density = dm.densityDpi;
        // Scaled by the exact density ratio: 480 px at 240 dpi count as 720.
        width = (int) (density/160f*dm.widthPixels);
        height = (int) (density/160f*dm.heightPixels);

        // Height is only printed, and the layout depends on width alone: above 854 picks main1,
        // 501 to 854 main2, 401 to 500 main, and 400 or less main0, so the 720 example gets main2.
        System.out.println(width);
        System.out.println(height);

        // Pick the main layout variant by scaled screen width
        if (width >854)
            setContentView(R.layout.main1);
        else if ( (width >500) && (width <= 854) )
            setContentView(R.layout.main2);
		else if (width<=500 && width>400)
            setContentView(R.layout.main);
		else
			setContentView(R.layout.main0);

        // These lookups run after setContentView, so each of the four layouts must define all four
        // ids, or a null button fails at setOnClickListener.
        Button start = (Button) findViewById(R.id.start);
		Button quit = (Button) findViewById(R.id.settings);
		Button about = (Button) findViewById(R.id.about);
        Button high_score = (Button) findViewById(R.id.highscore);

		start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent myIntent = new Intent(K_trivia_proActivity.this,
						start.class);
                // All three launches share request code 0, so a returned result cannot be told
                // apart by its code.
                K_trivia_proActivity.this.startActivityForResult(myIntent, 0);
			}
		});

		about.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent myIntent = new Intent(K_trivia_proActivity.this,
						  about.class);
                K_trivia_proActivity.this.startActivityForResult(myIntent, 0);
			}
		});

        high_score.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent myIntent = new Intent(K_trivia_proActivity.this,
                        high_score.class);
                K_trivia_proActivity.this.startActivityForResult(myIntent, 0);
            }
        });

		quit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				go_to_home_screen();
			}
		});

    }

    // Sends the user to the home screen
    private void go_to_home_screen(){
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(startMain);
    }

    @Override
    public void onBackPressed()
    {
        // Without a call to super, Back does not finish this menu and goes to the launcher
        // instead.
        go_to_home_screen();
    }

}
