/*
 * Runs a two-player quiz over three levels, with one XML question bank per level, where the
 * players take turns on one shared set of four answer buttons and a 20-second countdown. Each
 * question index is drawn without repeats from a 50-entry list, and the right answer is put in the
 * tv1 view so that clicks can be compared with it. An answer click, a timeout or a dismissed
 * result dialog all lead through gen_random to showDataOverControls. That method shows the next
 * question or, once 30 have been asked, ends the level. The level and both scores are static
 * fields, so they keep their values across instances of this activity until onBackPressed resets
 * them.
 */
package com.talsavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class game_double extends  Activity implements View.OnClickListener,View.OnTouchListener {
	 /**
	  * Layout ids of the four answer buttons. onCreate looks up btn[k] from btn_array[k], so the
	  * same index names the same option in both arrays.
	  */
	 int [] btn_array=new int [4];
	 int rndom_no,new_random;
	 Button []btn=new Button[5];
	 List<Integer> indices;
	 TextView tv,tv1,text,time,user_score,name,game_level,count_down_level,maxque;
	 // odd count: first player's turn, even count: second player's turn
	 int count=1,randomIndex;
	 // the button holding the answer, kept apart from count so 50:50 leaves the turn alone
	 int answer_btn;
	/**
	 * Current level, from 1 to 3. Because it is static it survives a new instance of this
	 * activity; onBackPressed and the end of level 3 set it back to 1.
	 */
	static int level=1;
	 /**
	  * Questions asked in the current level, counting both answers and timeouts.
	  * showDataOverControls ends the level once this reaches 30.
	  */
	 int quesCount=0;
	 /**
	  * 50:50 lifeline state for the first player (flag) and the second player (flag1): 0 means
	  * still available and 1 means used. Only the lifeline click handler sets them.
	  */
	 int flag=0,flag1=0;
	 /**
	  * Correct answers per player in the current level. A level change clears both, and
	  * show_wrong_alert updates the score view only once either one is above zero.
	  */
	 int correct_of_first_player=0;
	 int correct_of_second_player=0;
	 /**
	  * Both start at the qualifying extra. The correct-answer dialog lowers one of them each time,
	  * the second player's on the first player's correct answer and the reverse.
	  */
	 int count_correct1,count_correct2;
	/**
	 * Countdown length in milliseconds. The score methods use time1/1000, that is 20 seconds, as
	 * the full time for a question.
	 */
	int time1=20000;
    MyCount counter = new MyCount(time1, 1000);
	int check[]=new int [30];
	MediaPlayer mp,mp1;
	int temp=0;
	/**
	 * Question banks indexed by j: 0 is capital, 1 is country and 2 is famous. j moves up by one
	 * at each level change, alongside level.
	 */
	Integer xml_arr[]=new Integer[4];
	String famous_img[]=new String [50];
	int i=0,j=0;
	 ImageView imgview;
	 Animation animation;
	  /**
	   * Size of the index list, so the drawn question positions run from 0 to 49.
	   */
	  int max=50;

	  
	/**
	 * Set to 1 from the first answer click until the result dialog is dismissed, so further option
	 * clicks in between are ignored.
	 */
	int clickcomplete=0;
	 static int first_player_score=0;
	static int second_player_score=0;
	 
	static String player1;
	String player2;
	/**
	 * Starting value of both count_correct counters, taken from the launching intent's extras.
	 */
	int qualifying;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		// Widths above 800 use questions2, 501 to 800 use questions1, and 401 to 500 use
		// questions. Everything else uses questions0.
		if (width > 800) {
			setContentView(R.layout.questions2);
		} else if (width > 500 && width <= 800) {
			setContentView(R.layout.questions1);
		} else if (width <= 500 && width > 400) {
			setContentView(R.layout.questions);
		} else {
			setContentView(R.layout.questions0);
		}
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
	    Intent cd = getIntent();
	    Bundle bundle = cd.getExtras();
	    qualifying=bundle.getInt("qualifying");
	    count_correct1=qualifying;
	    count_correct2=qualifying;
	    // The player names come from static fields of start, not from this intent.
	    player1=start.username1;
	    player2=start.username2;
	   xml_arr[0]=R.raw.capital;
	   xml_arr[1]=R.raw.country;
	   xml_arr[2]=R.raw.famous;

	
		btn_array[0]=R.id.b1;
		btn_array[1]=R.id.b2;
		btn_array[2]=R.id.b3;
		btn_array[3]=R.id.b4;
	
	    

		
		mp = MediaPlayer.create(this, R.raw.sound1);
		mp1 = MediaPlayer.create(this, R.raw.wrong);
		Button fifty = (Button) findViewById(R.id.back);
		animation =AnimationUtils.loadAnimation(this, R.anim.fadein);

		
		tv = (TextView) findViewById(R.id.question);
		
		
		game_level=(TextView)findViewById(R.id.trivia_level);
     	game_level.setText(Integer.toString(level));
     	
		tv1 = (TextView) findViewById(R.id.tv1);
		
	    name=(TextView)findViewById(R.id.name);
	    
	    maxque=(TextView)findViewById(R.id.maxque);
	    
	    
	    count_down_level=(TextView)findViewById(R.id.count_down);
		// The "0" prefix is plain concatenation, so a qualifying value of 5 shows as "05".
		count_down_level.setText("0"+qualifying);
	    
		// count is always 1 at this point, so the first player's name is shown first.
		if((count%2)==1){
			name.setText(player1);
			maxque.setText(quesCount+"/30");
		}
		else{
			name.setText(player2);
			maxque.setText(quesCount+"/30");
		}
		for (int i = 0; i < 4; i++) {
			
		    btn[i] = (Button) findViewById(btn_array[i]);
		    btn[i].setOnClickListener(this);
		    btn[i].setClickable(true);
		    // onTouch returns false and consumes nothing, so the click listener still receives the
		    // tap.
		    btn[i].setOnTouchListener(this);
		} 
		fifty.setOnClickListener(new View.OnClickListener() {
			
			 public void onClick(View v) {
				 // The lifeline belongs to whichever player's turn it is, chosen by the parity of
				 // count. Each player can use it once for as long as this activity lives.
				 if((count%2)==1){
					 if(flag==0){
					 Toast  .makeText(game_double.this, "Well done! You have got a 50:50 lifeline, it will remove 2 incorrect answers automatically.", Toast.LENGTH_SHORT).show();
					 fifty_fifty();
					 flag=1; 
					 }
					 else{
						 Toast.makeText(game_double.this, "You can use this Life line only once!", Toast.LENGTH_SHORT).show();
					 }
				 }
				 else{
					 if(flag1==0){
					 Toast.makeText(game_double.this, "Well done! You have got a 50:50 lifeline, it will remove 2 incorrect answers automatically.", Toast.LENGTH_SHORT).show();
					 fifty_fifty();
					 flag1=1;
					 }
					 else{
						 Toast.makeText(game_double.this, "You can use this Life line only once!", Toast.LENGTH_SHORT).show();
					 }
				 }
						 
	            }
			 // hides all options, then shows the correct one and one random other
			 private void fifty_fifty() {
				 try{   
	        		
		        String answer = tv1.getText().toString();
              
		        for(int i=0;i<4;i++){
                	
		        	// The hidden buttons keep their place in the layout.
		        	btn[i].setVisibility(View.INVISIBLE);
		        }
                
		        String [] btn_arr=new String [4];
                for(int k=0;k<4;k++){
                	// Collects the four option texts, set by showDataOverControls, to compare with
                	// the hidden answer.
                	btn_arr[k]=(String) btn[k].getText();
                	
                }
                
               
                // If no option text equals the answer, answer_btn keeps its previous value and
                // that button is the one re-shown.
                for(int i=0;i<4;i++){
                	 if (btn_arr[i].equals(answer)) {
                		 // random_btn then avoids the answer's index.
                		 answer_btn = i;
                		 break;
                	 }
                }
                for(int j=0;j<4;j++){
                  	
                 	 if (j==answer_btn) {
                 		 btn[j].setVisibility(View.VISIBLE);
                 		break;
                 	 }
                } 
                
                
                
              
                // With the answer visible, random_btn adds exactly one other option, which leaves
                // two choices.
                random_btn();
	        }catch(Exception ex){
	            Log.e("ERROR", "ERROR", ex);
	         
	        }
			 } 
	    });
		
		counter.start();
		// indices must be filled before randomno runs, because randomno draws from it and removes
		// from it.
		generateList();
		
		
		rndom_no=randomno();
		showDataOverControls(rndom_no);
		
		
	}
	private void random_btn() {
        // Math.random()*100 lies in 0 to 99.99. Truncating and taking the result mod 4 gives a
        // button index from 0 to 3. The method calls itself again until the index differs from
        // answer_btn, so exactly one option other than the answer becomes visible.
        int index=(int)(Math.random()*100)%4;
        if (answer_btn==index) {
        	
		         random_btn();	
		    		
        }else{
        	
        	btn[index].setVisibility(View.VISIBLE);
        	
        }
      	
		
		
		
	}

	private int new_randomno() {
		double rand=Math.random()*100;
		int r=(int)rand%max;
		if(temp<30){
			for (int i=0;i<temp;i++){
				System.out.println("hello alex");
				if (r==check[i]){
					rand=Math.random()*100;
					r=(int)rand%max;}
			}
		check[temp]=r;
	
		}
		temp++;
		return r;
		
	
		
		
	}

	private int randomno() {
	     // Picks a uniform position in the remaining list. For example, with 50 left and
	     // Math.random() at 0.3, the position is 15.
	     int randomInt = (int) (indices.size() * Math.random());
	     System.out.println("my random no is:"+randomInt);
		
			randomIndex = indices.get(randomInt);
			// randomInt is a primitive int, so this calls remove by position and not by value; the
			// drawn index can't come up again until generateList refills the list.
			indices.remove(randomInt);
		
		
		return randomIndex;
	}
	
	public class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

	
		/**
		 * A timeout counts as an asked question but gives no score and does not change count, so
		 * the same player answers the next question.
		 */
		public void onFinish() 
		{
			counter.cancel();
			
			AlertDialog.Builder alertbox = new AlertDialog.Builder(game_double.this);
		 	alertbox.setMessage("Oops, your time is over");
		   alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

		     public void onClick(DialogInterface arg0, int arg1) 
		     {
		            // The counter moves here because no answer click ran onClick for this
		            // question.
		            quesCount++;
		           maxque.setText(quesCount+"/30");
		             
 					for(int i=0;i<4;i++){
	                	
	                	// This brings back any options that the 50:50 lifeline hid.
	                	btn[i].setVisibility(View.VISIBLE);
	                }
					gen_random();
					// showDataOverControls has started the counter, unless the level has ended.
					if(quesCount<30)
					counter.start();
			
		     }
		   });
		   alertbox.show();
			
		}

		public void onTick(long millisUntilFinished) 
		{
			
			// The score methods later parse this text, so it must hold only the seconds number.
			time = (TextView)findViewById(R.id.time);
			time.setText(""+millisUntilFinished/1000);
		}
	}
	@Override
	public void onClick(View v) {
		// Only the first click per question counts; the dialog handlers set clickcomplete back to
		// 0.
		if(clickcomplete!=1){
			clickcomplete=1;
			// Counted at the click, before the result dialog, so the dialog handlers show the
			// updated number.
			quesCount++;
			
				// Stopping the countdown freezes the time view, so the score uses the seconds left
				// at the moment of the click.
				counter.cancel();
			
				String t = null,a;
				 switch (v.getId()) {

				 
	               case R.id.b1:
	            	   t = (String) btn[0].getText();
	                  a = tv1.getText().toString();
	                  
	                  // Compares the chosen option's text with the answer stored in tv1; only an
	                  // exact text match counts as correct.
	                  if (t.equals(a)) {
	                      btn[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_green));
	                      
	                      correct_btn_click();
	                      
	                  }else {
	                	  btn[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_red));
	                	  wrong_btn_click();
	                  }
	              break;
	                 
	               case R.id.b2:
	            	   t = (String) btn[1].getText();
	            	   a = tv1.getText().toString();
	                  
	                  if (t.equals(a)) {
	                	 
	                	  btn[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_green));
	                	  correct_btn_click();
	                	  
	                      } 
	                  else
	                  {
	                      btn[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_red));
	                      wrong_btn_click();
	                  }

                   break;
	                  
                    

	               case R.id.b3:
	            	   t = (String) btn[2].getText();
	            	   a = tv1.getText().toString();
	                  
	                  if (t.equals(a)) {
	                	
	                  btn[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_green));
	                  
	                  correct_btn_click();
                	
	                  } else
	                  {
	                      btn[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_red));
	                      wrong_btn_click();
	                 }
	                  break;
               
	               case R.id.b4:
	            	   t = (String) btn[3].getText();
	            	   a = tv1.getText().toString();
	                  
	                  if (t.equals(a)) {
	                  btn[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_green));
	                  
	                  correct_btn_click();
	                      } else {
	                      btn[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_red));
	                      wrong_btn_click();
	                 }
	                  break;
				 
			   }
				
		}
		
       
	}

	/**
	 * Locks the buttons, then after 300 ms unlocks them, plays the wrong sound and opens the
	 * wrong-answer dialog. Clicks stay ignored meanwhile because clickcomplete is still 1.
	 */
	private void wrong_btn_click() {
	for(int i=0;i<=3;i++){
		btn[i].setClickable(false);
	}
	Handler handler = new Handler();
	 handler.postDelayed(new Runnable() {
	   public void run() {
			for(int i=0;i<=3;i++){
	      	 btn[i].setClickable(true);
	    }
			mp1.start();
			show_wrong_alert();
	       
	   }
	 }, 300);
	}
	/**
	 * Same 300 ms sequence as wrong_btn_click, but with the correct sound and the correct-answer
	 * dialog.
	 */
	private void correct_btn_click() {
	for(int i=0;i<=3;i++){
	btn[i].setClickable(false);
	}
	Handler handler = new Handler();
	 handler.postDelayed(new Runnable() {
	   public void run() {
			for(int i=0;i<=3;i++){
	      	 btn[i].setClickable(true);
	    }
			mp.start();
			show_alert();
	      
	   }
	 }, 300);
	}
	/**
	 * Adds level*15 minus the seconds used, which is 20 minus the seconds shown. For example, at
	 * level 2 with 12 left: 30 - 8 = 22. At level 1 with 3 left: 15 - 17 = -2, so the score can go
	 * down. The view then shows the second player's score because the turn has just passed to
	 * them.
	 */
	private void game_score_of_first_player() {
		String time_str=(String) time.getText();
		int time_no=Integer.parseInt(time_str);
		first_player_score=first_player_score+level*15-((time1/1000)-time_no);
		user_score=(TextView)findViewById(R.id.score);
		user_score.setText(""+second_player_score);
		
	}
	/**
	 * The same formula for the second player; the view then shows the first player's score, whose
	 * turn comes next.
	 */
	private void game_score_of_second_player() {
		String time_str=(String) time.getText();
		int time_no=Integer.parseInt(time_str);
		second_player_score=second_player_score+level*15-((time1/1000)-time_no);
		user_score=(TextView)findViewById(R.id.score);
		user_score.setText(""+first_player_score);
		
	}
	public class Custom_Dialog extends Dialog{
	     protected Custom_Dialog(Context context,int theme) {
	          super(context,theme);
	     }
	     
	     
	}
	/**
	 * A wrong answer gives no points. Confirming the dialog passes the turn by raising count and
	 * moves on to the next question.
	 */
	private void show_wrong_alert() {
		final Custom_Dialog alertbox = new Custom_Dialog(game_double.this,R.style.myHotDialog);
		 alertbox.setContentView(R.layout.alert_red);
		 alertbox.setTitle("Wrong Answer");

		  Button ok = (Button)alertbox.findViewById(R.id.wrong);
		  alertbox.show();
		   ok.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
            	  
            	  if((count%2)==1){
            		  
            		  name.setText(player2);
            		 
            		  // user_score is assigned only inside the score methods, which run only after
            		  // a correct answer raises one of these counters, so this check keeps the
            		  // view untouched until then.
            		  if(correct_of_first_player>0 || correct_of_second_player>0){
              		 user_score.setText(""+second_player_score);
              		 
              		 maxque.setText(quesCount+"/30");
              		 count_down_level.setText("0"+count_correct1);
              		 
              		}
            		  // A higher count flips its parity, which hands the turn to the other player.
            		  count++;
            	  }else{
            		  name.setText(player1);
            		  if(correct_of_second_player>0 || correct_of_first_player>0){
            		   user_score.setText(""+first_player_score);
            		   maxque.setText(quesCount+"/30");
            		   
            		   count_down_level.setText("0"+count_correct2);
            		}
            		  count++;
            	  }
            	  
            	  // The reset has to happen before the next question: the click guard, the option
            	  // backgrounds, and the visibility that the 50:50 lifeline changed.
            	  clickcomplete=0;
            	    btn_change();
            	    for(int i=0;i<4;i++){
                    	
                    	btn[i].setVisibility(View.VISIBLE);
                    }
					gen_random();
            	  alertbox.dismiss();
              }

		   });
	
	}
	
	private void show_alert() {
		final Custom_Dialog alertbox = new Custom_Dialog(game_double.this,R.style.myCoolDialog);
		
		 
		 alertbox.setContentView(R.layout.alert_layout);
		 alertbox.setTitle("Correct Answer");
		  Button ok = (Button)alertbox.findViewById(R.id.ok);
		 // The info view lives in this dialog, and showinfo writes into it, so it has to be found
		 // before showinfo runs.
		 text = (TextView)alertbox.findViewById(R.id.text);
		 alertbox.show();
		 if(level==3){
		  // rndom_no still holds the question just answered, since gen_random runs only after the
		  // dialog is confirmed.
		  showinfo(rndom_no);
		 }
		 else
		 {
			 showinfo(rndom_no);
		 }
		  ok.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
           	 
            	  // The turn is read before count is raised, so the current player gets the credit
            	  // and the other player's name is shown next.
            	  if((count%2)==1)
            	  {
              		correct_of_first_player++;
              		name.setText(player2);
              		count++;
              		maxque.setText(quesCount+"/30");
              		
              		
              		count_correct2--;
              		
              		// The level counter is drawn only while it is at least 0, which keeps a
              		// negative value off the screen.
              		if(count_correct1>=0){
              		   count_down_level.setText("0"+count_correct1);}
              		game_score_of_first_player();
              		 
                  	 }else if((count%2)==0) {
                  		correct_of_second_player++;
                  		name.setText(player1);
                  		count++;
                  		maxque.setText(quesCount+"/30");
                  		
                  		
                  		count_correct1--;
                  		if(count_correct2>=0){
                  		   count_down_level.setText("0"+count_correct2);
                  		  }
                  		 game_score_of_second_player();
              		}
            	  clickcomplete=0;
            	    btn_change();
            	    for(int i=0;i<4;i++){
                    	
                    	btn[i].setVisibility(View.VISIBLE);
                    }
					gen_random();
            	  alertbox.dismiss();
              }

		   });
	
	}



	/**
	 * Sets all four options back to the neutral background after a green or red mark.
	 */
	private void btn_change() {
		 for(int j=0; j<4;j++)
	        {
	        	btn[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option));
	        }
		
	}
	/**
	 * Reparses the current level's bank and shows the info element of question inx. Any exception
	 * is logged and the dialog is left without that text.
	 */
	private void showinfo(int inx) {
	
		try{
	System.out.println("hello jordan");
	       Document doc = XMLfunctions.XMLfromString(getResources().openRawResource(xml_arr[j]));
           XMLfunctions.numResults(doc);

           
           NodeList nodes = doc.getElementsByTagName("question");
          
           Element e = (Element)nodes.item(inx);
       
           text.setText(XMLfunctions.getValue(e, "info"));
           text.startAnimation(animation);
          
            
		}catch(Exception ex){
			Log.e("ERROR", "ERROR", ex);
		}
	}
	/**
	 * Both branches draw a new index and show that question.
	 */
	protected void gen_random() {
		if(level==3){
			System.out.println("Hello Alex");
			rndom_no=randomno();
		    showDataOverControls(rndom_no);
		}
		else{
			System.out.println("Hello pagla");
			rndom_no=randomno();
			showDataOverControls(rndom_no);
		}	
	}
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}
	public void showDataOverControls(int inx) {
		
	  
		   // The countdown restarts before the check, so at the end of a level it starts and is
		   // then cancelled in the else branch.
		   counter.start();
		System.out.println("my random no is ;"+inx);
		  
		   // A randomno draw was already made for the call that ends the level, so a level takes
		   // 31 draws from the 50 indices.
		   if(quesCount<30){
		  
	      
       // The question bank is picked by j, which matches the level only because both move up
       // together.
       Document doc = XMLfunctions.XMLfromString(getResources().openRawResource(xml_arr[j]));
       XMLfunctions.numResults(doc);

       
       NodeList nodes = doc.getElementsByTagName("question");
       System.out.println("I am in showdatacontrol");
       Element e = (Element)nodes.item(inx);
       
       // Questions in the famous bank also carry an img name. It is looked up as a drawable in
       // this package and shown in a centred toast.
       if(xml_arr[j]==R.raw.famous){
    	   famous_img[i] = XMLfunctions.getValue(e, "img");
		   int path=getResources().getIdentifier(famous_img[i], "drawable", "com.talsavan");
		   LayoutInflater inflater = getLayoutInflater();
  		   View layout = inflater.inflate(R.layout.famous_toast,(ViewGroup) findViewById(R.id.toast_layout_root));
  		   ImageView image = (ImageView) layout.findViewById(R.id.image);
  		   image.setBackgroundResource(path);
  		   final Toast toast = new Toast(getApplicationContext());
  		   toast.setGravity(Gravity.CENTER_VERTICAL, 0,0);
  		   toast.setDuration(Toast.LENGTH_SHORT);
  		   toast.setView(layout);
  		   toast.show();
  	   
    	 }
       
       // Options go on the buttons in XML order, and the answer text goes into tv1 for onClick to
       // compare.
       btn[0].setText(XMLfunctions.getValue(e, "option1"));
       btn[1].setText(XMLfunctions.getValue(e, "option2"));
       btn[2].setText(XMLfunctions.getValue(e, "option3"));
       btn[3].setText(XMLfunctions.getValue(e, "option4"));
         tv.setText(XMLfunctions.getValue(e, "name"));
       
        
        tv1.setText(XMLfunctions.getValue(e,"answer"));

       
   	
	}else{
	
	counter.cancel();
	
	// The comparison is strict, so a tie goes to the second player. For example, 40 against 40
	// shows the second player as the winner.
	if(first_player_score>second_player_score){
		
		AlertDialog.Builder alertbox = new AlertDialog.Builder(game_double.this);
		// Levels 1 and 2 announce a level win, and level 3 announces the game win.
		if(level!=1 && level!=2 ){
	 	alertbox.setMessage(player1+" won the game.");
		}else{
			 	alertbox.setMessage(player1+" won this level,play for next level");	
		}
	   alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

	     public void onClick(DialogInterface arg0, int arg1) 
	     {
	           level++;
	           // Moves to the next question bank and refills all 50 indices for the new level.
	           j++;
	           quesCount=0;
	    	   count_correct1=qualifying;
	    	   count_correct2=qualifying;
	           count_down_level.setText("0"+count_correct1);
	           correct_of_first_player=0;
	           correct_of_second_player=0;
	           game_level.setText(Integer.toString(level));
	           generateList();
   		// After level 3 the level wraps back to 1, and the winner's name goes to submit_score
   		// under "player_name".
   		if(level>3){
   			level=1;
   			counter.cancel();
   			Bundle b = new Bundle();
            b.putString("player_name",player1);
            Intent intent = new Intent(game_double.this,submit_score.class);
            intent.putExtras(b);
   			startActivityForResult(intent, 0);
   			
   		}
   		
   		else
   		{
   			gen_random();
   		}
	           
	     }
	   });
	   alertbox.show();
		
	}else{
		
		AlertDialog.Builder alertbox = new AlertDialog.Builder(game_double.this);
		if(level!=1 && level!=2 ){
	 	alertbox.setMessage(player2+" won the game.");
		}else{
			 	alertbox.setMessage(player2+" won this level,play for next level");	
		}
	   alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

	     public void onClick(DialogInterface arg0, int arg1) 
	     {
	           level++;
	           j++;
	           quesCount=0;
	    	   count_correct1=qualifying;
	    	   count_correct2=qualifying;
	    	 
	           count_down_level.setText("0"+count_correct2);
	           correct_of_first_player=0;
	           correct_of_second_player=0;
	           game_level.setText(Integer.toString(level));
	           generateList();
   		if(level>3){
   			level=1;
   			counter.cancel();
   			Bundle b = new Bundle();
            b.putString("player_name",player2);
            Intent intent = new Intent(game_double.this,submit_score.class);
            intent.putExtras(b);
   			startActivityForResult(intent, 0);
   			
   		}
   		
   		else
   		{
   			gen_random();
   		}
	           
	     }
	   });
	   alertbox.show();
		
	}
	
	}
	   		
	}

	@Override
	 public void onBackPressed()
	 { 
		 // The static level and both scores would otherwise carry over into the next game.
		 level=1;
		 counter.cancel();
	  
	  start.dob_player=0;
	  first_player_score=0;
	  second_player_score=0;
	  finish();  				 
	  }
	@Override
	protected void onDestroy() {
		// Frees the two sound players created in onCreate.
		mp.release();
		mp1.release();
		super.onDestroy();
	}
	public void generateList() {
		// Builds a fresh list of 0 to 49, replacing any earlier one, so indices used in the
		// previous level can be drawn again.
		indices = new ArrayList<Integer>(max);
		int c = 0;
		while (c < max) {
		indices.add(c);
		
		c++;
		}

	}


}
