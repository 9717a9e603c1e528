/*
 * Shows up to five leading players read from the local "testdata" SQLite database. onCreate picks
 * a layout by screen width, then runs one query that groups the users table by name and keeps each
 * name's highest non-null score, best first. The rows are copied in order into the parallel names
 * and scores arrays, and count records how many came back. That count decides how many of the five
 * name and points TextView pairs get filled. Tapping the main layout or pressing back closes the
 * screen.
 */
package com.talsavan;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class high_score extends Activity {
	/**
	 * Opened inside the try and closed in its finally, so it is only open while the query runs.
	 */
	SQLiteDatabase mydatabase = null;
	/**
	 * names[i] and scores[i] always describe the same row; the query's LIMIT 5 means only slots 0
	 * to 4 are ever written.
	 */
	String[] names = new String[1000];
	int[] scores = new int[1000];
	String TableName = "users";
	/**
	 * Number of rows copied, 0 to 5; it picks how many view pairs the branches below fill.
	 */
	int count = 0;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();

		// Layout is picked by display width in pixels: above 854 high_score2, 501 to 854
		// high_score1, 401 to 500 high_score, anything else high_score0.
		if (width > 854) {
			setContentView(R.layout.high_score2);
		} else if (width > 500 && width <= 854) {
			setContentView(R.layout.high_score1);
		} else if (width <= 500 && width > 400) {
			setContentView(R.layout.high_score);
		}else{
			setContentView(R.layout.high_score0);
		}

		TextView leader = (TextView) findViewById(R.id.textView1);
		Typeface myTypeface1 = Typeface.createFromAsset(getAssets(),
				"fonts/Lucida Grande.ttf");
		leader.setTypeface(myTypeface1);
		// Fetched before the try because the click listener after it needs it even if the query
		// throws.
		RelativeLayout main = (RelativeLayout) findViewById(R.id.main);

		try {
			mydatabase = openOrCreateDatabase("testdata", MODE_PRIVATE, null);
			// Example: rows (Ann,30), (Ann,50), (Bob,40) and (Cid,NULL) give Ann 50 then Bob 40;
			// Cid is dropped by the IS NOT NULL filter.
			Cursor c = mydatabase
					.rawQuery(
							"SELECT DISTINCT name,MAX(user_score) AS max_score  FROM "
									+ TableName
									+ " WHERE user_score IS NOT NULL GROUP BY name  ORDER BY max_score DESC LIMIT 5",
							null);
			int Name_Column_Index = c.getColumnIndex("name");
			int score_Column_Index = c.getColumnIndex("max_score");
			// moveToFirst is required before reading, and the getCount check skips the loop when
			// the table has no scored rows, leaving the layout's own text.
			c.moveToFirst();
			if (c.getCount() > 0) {
				int i = 0;
				// do-while because the cursor already sits on the first row; moveToNext returns
				// false after the last one.
				do {
					String Name = c.getString(Name_Column_Index);
					int Score = c.getInt(score_Column_Index);
					names[i] = Name;
					scores[i] = Score;
					System.out.println("name" + Name + " score" + Score);
					i++;
					count = count + 1;

				} while (c.moveToNext());

				TextView tv = (TextView) findViewById(R.id.tv);
				TextView points = (TextView) findViewById(R.id.points);
				TextView tv1 = (TextView) findViewById(R.id.tv1);
				TextView points1 = (TextView) findViewById(R.id.points1);
				TextView tv2 = (TextView) findViewById(R.id.tv2);
				TextView points2 = (TextView) findViewById(R.id.points2);
				TextView tv3 = (TextView) findViewById(R.id.tv3);
				TextView points3 = (TextView) findViewById(R.id.points3);
				TextView tv4 = (TextView) findViewById(R.id.tv4);
				TextView points4 = (TextView) findViewById(R.id.points4);
				
				// Each branch fills the first count pairs in order. For example, count 3 sets
				// tv/points, tv1/points1 and tv2/points2, and pairs 3 and 4 keep their layout
				// text.
				if(count==1){
					tv.setText(names[0] + "");
					points.setText(scores[0] + "");
				}
				
				else if (count==2){
					tv.setText(names[0] + "");
					points.setText(scores[0] + "");
					tv1.setText(names[1] + "");
					points1.setText(scores[1] + "");
				}
				
				else if (count==3) {
					tv.setText(names[0] + "");
					points.setText(scores[0] + "");
					tv1.setText(names[1] + "");
					points1.setText(scores[1] + "");
					tv2.setText(names[2] + "");
					points2.setText(scores[2] + "");
					
				} 
				
				else if (count==4) {
					tv.setText(names[0] + "");
					points.setText(scores[0] + "");
					tv1.setText(names[1] + "");
					points1.setText(scores[1] + "");
					tv2.setText(names[2] + "");
					points2.setText(scores[2] + "");
					tv3.setText(names[3] + "");
					points3.setText(scores[3] + "");
					
				} 
				
				else if (count==5) {
					tv.setText(names[0] + "");
					points.setText(scores[0] + "");
					tv1.setText(names[1] + "");
					points1.setText(scores[1] + "");
					tv2.setText(names[2] + "");
					points2.setText(scores[2] + "");
					tv3.setText(names[3] + "");
					points3.setText(scores[3] + "");
					tv4.setText(names[4] + "");
					points4.setText(scores[4] + "");
				}

				setContentView(main);

			}
			c.close();

		} catch (Exception ex) {
			// Any failure is only logged; whatever views were already set stay as they are.
			Log.e("ERROR", "ERROR", ex);

		} finally {
			// The database is closed whether reading succeeded or threw; all rows are copied into
			// names and scores before this.
			if (mydatabase != null)
				mydatabase.close();
		}

		// A tap anywhere on the root layout finishes the activity and returns to the screen that
		// opened it.
		main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void onBackPressed() {
		finish(); 
	}

}
