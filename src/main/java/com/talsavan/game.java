/*
 * Runs a three-level, fifteen-question multiple-choice quiz whose questions come from raw XML
 * resources, one file per level. onCreate picks a layout by scaled screen width, wires four answer
 * buttons and a 50:50 lifeline button, and shows the first question through showDataOverControls,
 * which also restarts the shared MyCount timer. An answer click compares the button text with the
 * answer held in the hidden tv1. After 300 ms it plays a sound and opens a correct or wrong
 * dialog, whose OK button loads the next question through gen_random. After fifteen questions the
 * number of correct answers is compared with the qualifying value from the intent, and the game
 * either advances a level or moves to submit_score. The static level and score outlive the
 * activity and are reset on back press.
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
import android.util.DisplayMetrics;
import android.util.Log;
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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class game extends Activity  implements View.OnClickListener, View.OnTouchListener
{
	/**
	 * Static, so it survives between instances of this activity; onBackPressed and the end of
	 * level 3 set it back to 1.
	 */
	public static int level=1;
	/**
	 * Running total across levels, added to in game_score; static like level and cleared here only
	 * in onBackPressed.
	 */
	static int score=0;
	 TextView name,tv,game_level,maxque,user_score,count_down_level;
	
	 int[] btn_array=new int[4];
	 int quesCount=0;
	 int correct=0;
	 /**
	  * Number of correct answers needed in a level, read from the "qualifying" intent extra;
	  * count_correct counts down from it for display.
	  */
	 int qualifying ;
	 /**
	  * Position of the correct answer among the four buttons, set by the 50:50 handler and avoided
	  * by random_btn.
	  */
	 int count;
	 /**
	  * Length in ms of each question's countdown; game_score also uses it, so 20000 means 20
	  * seconds per question.
	  */
	 int time=20000;
	 /**
	  * Indices drawn so far by new_randomno in level 3; its 15 slots match the 15 questions per
	  * level.
	  */
	 int[] check=new int[15];
	
	 Button[] btn=new Button[5];
	 Animation animation;
	 /**
	  * Number of new_randomno calls so far; it is never reset here, so only the first fifteen
	  * calls are recorded in check.
	  */
	 int temp=0;
	/**
	 * Question resources indexed by the field j: 0 capital, 1 country, 2 famous; slot 3 is left
	 * null.
	 */
	Integer[] xml_arr=new Integer[4];
	/**
	 * Only slot i is written, and the field i stays 0 in the shown methods because every loop
	 * declares its own local i.
	 */
	String famous_img[]=new String[50];
	int i=0,j=0;// j selects the question file of the current level
	int count_correct;
	MyCount counter;
	TextView tv1,time1;
   int new_random;
   MediaPlayer mp,mp1;
   /**
    * Filled once with 0 to max-1 in onCreate and shrunk by randomno, so levels 1 and 2 together
    * never repeat a question index.
    */
   List<Integer> indices; // used for random without repetitions
   int max = 50;
   int rndom_no;
   int randomIndex = 0;// last picked question index
   
   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      DisplayMetrics dm = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(dm);
	// Scaled by the exact density ratio, so 480 px at 320 dpi counts as 960 and picks questions2.
	int screenWidth = (int) (dm.densityDpi / 160f * dm.widthPixels);
     
      // A width of 400 and below falls through to questions0.
      if((screenWidth>854))
    	  setContentView(R.layout.questions2);
      else if(screenWidth > 800 && screenWidth <=854)
    	  setContentView(R.layout.question854);
      else if(screenWidth > 500 && screenWidth <=800)
    	  setContentView(R.layout.questions1);
      else if(screenWidth <= 500 && screenWidth >400)
    	  setContentView(R.layout.questions);
      else
    	  setContentView(R.layout.questions0);
   
      // Created here but started only after the views it updates are found; showDataOverControls
      // starts it again for each question.
      counter= new MyCount(time,1000);
      
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      Bundle extras= getIntent().getExtras();
      // getExtras returns null when the intent carries no extras, so this activity must be started
      // with a "qualifying" int.
      qualifying= extras.getInt("qualifying");
      count_correct=qualifying;
      String username1= start.username1;
      
      xml_arr[0]=R.raw.capital;
      xml_arr[1]=R.raw.country;
      xml_arr[2]=R.raw.famous;
      mp=MediaPlayer.create(this, R.raw.sound1);
      mp1=MediaPlayer.create(this, R.raw.wrong);
      btn_array=new int[]{R.id.b1,R.id.b2,R.id.b3,R.id.b4};
      
      // Despite its id, this is the 50:50 lifeline button.
      Button fifty= (Button) findViewById(R.id.back);
    
     

      animation=AnimationUtils.loadAnimation(this, R.anim.fadein);
    
        
        name=(TextView)findViewById(R.id.name);
        name.setText(username1);
        tv= (TextView) findViewById(R.id.question);
        tv.startAnimation(animation);
        game_level=(TextView) findViewById(R.id.trivia_level);
        game_level.setText(Integer.toString(level));
        
        
        
        maxque=(TextView)findViewById(R.id.maxque);
        maxque.setText(quesCount+"/15");
        tv1=(TextView)findViewById(R.id.tv1);
   
      count_down_level=(TextView)findViewById(R.id.count_down);
      // Shown zero-padded, so a qualifying value of 8 reads "08".
      count_down_level.setText("0"+qualifying);
     
    counter.start();

      // Every answer button shares this activity's onClick; onTouch returns false, so touches
      // still reach the click handling.
      for(int i=0;i<4;i++)
      {
                  btn[i]=(Button) findViewById(btn_array[i]);
                  btn[i].setOnClickListener(this);
                  btn[i].setClickable(true);
                  btn[i].setOnTouchListener(this);
            }


      
      
      fifty.setOnClickListener(new View.OnClickListener()
      {
            
            @Override
            public void onClick(View arg0) 
            {
                  // flag is set back to 0 when a level is cleared, so the lifeline can be used
                  // once per level.
                  if(flag==0)
                  {
                  Toast.makeText(game.this, "Well done! You have got a 50:50 lifeline, it will remove 2 incorrect answers automatically.", Toast.LENGTH_SHORT).show();
                  // tv1 holds the correct answer text for the current question, written in
                  // showDataOverControls.
                  String answer=tv1.getText().toString();
                  for(int i=0;i<4;i++)
                  {
                	  // The buttons keep their place in the layout while hidden.
                	  btn[i].setVisibility(View.INVISIBLE);
                  }
                  
                  String[] btn_arr={"","","",""};
                  for(int i=0;i<4;i++)
                  {
                	  btn_arr[i]=(String) btn[i].getText();
                  }
                  
                  // If no button text matches, count keeps its previous value and that button is
                  // the one restored.
                  for(int i=0;i<4;i++)
                  {
                	  if(btn_arr[i].equals(answer))
                	  {
                		  count=i;
                		  break;
                	  }
                  }
                  for( int j=0;j<4;j++)
                  {
                	  if(j==count)
                	  {
                		  
                		  btn[j].setVisibility(View.VISIBLE);
                		  break;
                	  }
                  }
                 // Restores one more button, so two options stay visible: the correct one and one
                 // random wrong one.
                 random_btn();
               
                  flag=1;
                  }
                  else
                  {
                	  Toast.makeText(game.this, "You can use this Life line only once in this Level!", Toast.LENGTH_SHORT).show();
                  }
            }
      });
     
      indices = new ArrayList<Integer>(max);
      for ( int i = 0; i < max; i++ ) {
          indices.add( i );
      }
      
      rndom_no=randomno();
        showDataOverControls(rndom_no);
   }
   int flag = 0;
   /**
    * Draws 0 to 3 as (int)(random*100)%4 and retries recursively until the draw differs from
    * count; with count 2, a draw of 2 repeats and a draw of 1 shows b2.
    */
   protected void random_btn()//function to select random option
   {
    int index=(int)(Math.random()*100)%4;
     if(count==index)
     {
       random_btn();
     }
     else
     {
       btn[index].setVisibility(View.VISIBLE);
     }
   }
   
   
   /**
    * Draws 0 to 49 and, while fewer than 15 picks are stored, redraws until the value matches none
    * of them; only level 3 calls this.
    */
   private int new_randomno()
   {

	   // Gives 0 to max-1. Only the first 15 picks are stored in check; after that temp keeps growing
	   // but nothing is recorded.
	   int rndm_no= (int)(Math.random()*100)%max;
	   if(temp<15)
	   {
		   for(int i=0;i<temp;i++)
		   {
			   System.out.println("hello alex");
			   if(rndm_no==check[i])
			   {
				   rndm_no=(int)(Math.random()*100)%max;
				   // The redraw is checked against every earlier pick again.
				   i=-1;
			   }
		   }
		   check[temp]=rndm_no;
	   }
	  temp=temp+1;
	   
	    return rndm_no;
   }
   /**
    * Draws a random position in the remaining indices list and removes the element there, so each
    * question index is returned at most once; on an empty list get(0) throws
    * IndexOutOfBoundsException.
    */
   private int randomno()
   {
      
      int arrIndex = (int) ( indices.size() * Math.random() ); // 0 to size - 1
      System.out.println("my random no is:"+arrIndex);
      randomIndex = indices.get( arrIndex ); // fetch element at that index
      indices.remove( arrIndex ); 
    
     
      return randomIndex;
      
   }
  
   
  /**
   * Set to 1 on the first answer click and back to 0 only by the OK buttons of the answer dialogs,
   * so further clicks on the same question are ignored.
   */
  int clickcomplete=0;

public void  onClick(View v)
   {
      if(clickcomplete!=1)
      {
          clickcomplete=1;
         // quesCount counts handled questions and is incremented before the result is shown, so
         // the dialogs display the updated count.
         quesCount++;
        
         // Stops the countdown so onFinish cannot fire while the answer dialog is pending.
         counter.cancel();
         
         switch(v.getId())
         {
            // Each case compares its button's text with the answer in tv1 and colors the button
            // green or red; the four cases differ only in the button index.
            case R.id.b1:
            {
               
                  String texter=(String) btn[0].getText();
                  String comp=tv1.getText().toString();
                  if(texter.equals(comp))
                  {
                     
                     btn[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_green));
                     correct_btn_click();
                  }
                  else
                  {
                	  btn[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_red));
                     wrong_btn_click();
                  }
                  break;
            }
            case R.id.b2:
            {  
               
               
                  String texter=(String) btn[1].getText();
               String comp=tv1.getText().toString();
              
               if(texter.equals(comp))
               {
                  btn[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_green));
                  correct_btn_click();
                  
               }
               else
               {
            	   btn[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_red));
                   wrong_btn_click();
               }
               break;
         }
            case R.id.b3:
            {
                 
               
                  String texter=(String) btn[2].getText();
               
               String comp=tv1.getText().toString();
               if(texter.equals(comp))
               {
                  btn[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_green));
                  correct_btn_click();
                  
                  
               }
               else
               {
            	   btn[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_red));
                   wrong_btn_click();
               }
               break;
         }case R.id.b4:
         {
              
            
               String texter=(String) btn[3].getText();
            
            String comp=tv1.getText().toString();
            if(texter.equals(comp))
            {
               btn[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_green));
               correct_btn_click();
               
              
            }
            else
            {
            	 btn[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option_red));
                wrong_btn_click();
            }
            break;
         }
            
            
         }
      }
      
      
   }


/**
 * Disables the buttons for 300 ms, then re-enables them, plays the wrong sound and opens the
 * wrong-answer dialog; clickcomplete still blocks answers until that dialog's OK.
 */
private void wrong_btn_click() 
{
   for(int i=0;i<=3;i++)
      btn[i].setClickable(false);
   Handler handler = new Handler();
  
   handler.postDelayed(new Runnable() {
  
   @Override
      public void run() {
      for(int i=0;i<=3;i++)
         btn[i].setClickable(true);
      mp1.start();
      show_wrong_alert();
      }
   }, 300);
   
}

/**
 * Follows the same 300 ms delay as the wrong path, ending in the correct sound and show_alert.
 */
private void correct_btn_click() 
   {
      for(int i=0;i<=3;i++)
         btn[i].setClickable(false);
      Handler handler = new Handler();
   
    handler.postDelayed(new Runnable() {
   
   @Override
      public void run() {

         for(int i=0;i<=3;i++)
            btn[i].setClickable(true);
         
    
         mp.start();
        
   
            show_alert();
         
   
   }

}, 
300);
}
/**
 * Adds level*15 minus the seconds used: with level 2, time 20000 and 14 shown, that is
 * 30-(20-14)=24. time1 is assigned only in onTick, so a tick must have run first, and its text
 * must parse as an int.
 */
private void game_score()
{
   int timeleft=Integer.parseInt((String) time1.getText());
   score= score+ level*15-(time/1000-timeleft);

   user_score=(TextView)findViewById(R.id.score);
   user_score.setText(""+score);

}
/**
 * Plain Dialog subclass, so the answer dialogs can take a custom theme.
 */
public class Custom_Dialog extends Dialog{

   protected Custom_Dialog(Context context, int theme) {
      super(context, theme);
   }
   
}

/**
 * Its OK button resets the colors, loads the next question and shows any buttons hidden by the
 * lifeline; correct and score are left unchanged.
 */
private void show_wrong_alert() {
   final Custom_Dialog alertbox= new Custom_Dialog(this, R.style.myHotDialog);
   alertbox.setContentView(R.layout.alert_red);
   alertbox.setTitle("Wrong Answer");
   Button ok= (Button) alertbox.findViewById(R.id.wrong);
   alertbox.show();
   ok.setOnClickListener(new View.OnClickListener()
   {

      @Override
      public void onClick(View v) {
    	  clickcomplete=0;
         btn_change();
         gen_random();
          maxque.setText(quesCount+"/15");
          for(int i=0;i<4;i++)
          {
       	   btn[i].setVisibility(View.VISIBLE);
          }
         alertbox.dismiss();
      }
   });
}

/**
 * Shows the info text of the question just answered; level 3 takes its index from new_random and
 * other levels from rndom_no, matching how gen_random drew it.
 */
private void show_alert() {
   final Custom_Dialog alertbox= new Custom_Dialog(this, R.style.myCoolDialog);
 
   alertbox.setContentView(R.layout.alert_layout);
   alertbox.setTitle("Correct Answer");
   Button ok= (Button) alertbox.findViewById(R.id.ok);
   text=(TextView)alertbox.findViewById(R.id.text);
   alertbox.show();
if(level==3)
{
   showinfo(new_random);
}
else
{
   showinfo(rndom_no);
   }
   ok.setOnClickListener(new View.OnClickListener()
   {

      @Override
      public void onClick(View v) {
    	  clickcomplete=0;
         btn_change();
         for(int i=0;i<4;i++)
         {
       	   btn[i].setVisibility(View.VISIBLE);
         }
         // correct feeds the pass check after fifteen questions, while count_correct only drives
         // the countdown display.
         correct++;
         count_correct--;
         // Updates stop at zero, so extra correct answers never show a negative count.
         if(count_correct>=0)
         count_down_level.setText("0"+count_correct);
          maxque.setText(quesCount+"/15");
         // Scored after onClick cancelled the timer, so time1 still shows the seconds left when
         // the answer was given.
         game_score();
         
             gen_random();
         
         
         alertbox.dismiss();
      }
   });
}

private void btn_change() {
   for(int j=0;j<4;j++)
   {
      btn[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_option));
   }
   
}
// For information

TextView text;

/**
 * The parameter j is the question index, while this.j, the field, still selects the level's XML
 * file.
 */
private void showinfo(int j)
{
   Document doc = null;
      try
      {  System.out.println("hello jordan");
          // Each call reopens and parses the whole resource.
          InputStream in_s = getResources().openRawResource(xml_arr[this.j]);
          doc = XMLfunctions.XMLfromString(in_s);
          XMLfunctions.numResults(doc);
       
       NodeList nodes = doc.getElementsByTagName("question");
       Element e = (Element)nodes.item(j);
                  text.setText(XMLfunctions.getValue(e, "info"));
                  text.startAnimation(animation);
                  
             
             }
                  catch(Exception e)
                  {
                        Log.e("ERROR","ERROR", e);
                  }
}

   /**
    * Level 3 draws with new_randomno and other levels with randomno, storing the result in the
    * field that show_alert later reads.
    */
   protected void gen_random()
{
   if(level==3)
   {
      new_random=new_randomno();
      showDataOverControls(new_random);
   }
   else
   {
 rndom_no=randomno();
   showDataOverControls(rndom_no);
   }
   
}

/**
 * Restarts the countdown first, then either fills in the next question or, once 15 questions are
 * counted, ends the level.
 */
public void showDataOverControls(int j) 
   {
      // Restarting here gives each question the full 20 seconds; the end-of-level branch cancels
      // it again.
      counter.start();
     
      if(quesCount<15)
      {  Document doc = null;
         try
         {  
                InputStream in_s = getResources().openRawResource(xml_arr[this.j]);
                doc = XMLfunctions.XMLfromString(in_s);
                XMLfunctions.numResults(doc);
             
             NodeList nodes = doc.getElementsByTagName("question");
             
             Element e = (Element)nodes.item(j);
            
             
             // Only for the famous file is an img value read per question; it is looked up as a
             // drawable name and shown in a centered toast.
             if(xml_arr[this.j]==R.raw.famous)
             {
                famous_img[i]=XMLfunctions.getValue(e, "img");
                // getIdentifier returns 0 when no drawable of that name exists in the package.
                int resourceDrawable = getResources().getIdentifier(famous_img[i], "drawable", "com.talsavan");
                System.out.println(resourceDrawable);
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.famous_toast,(ViewGroup) findViewById(R.id.toast_layout_root));

                ImageView image = (ImageView) layout.findViewById(R.id.image);
                image.setBackgroundResource(resourceDrawable);
                
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();   
             }
              
             
             
                    
                    btn[0].setText(XMLfunctions.getValue(e, "option1"));
              btn[1].setText(XMLfunctions.getValue(e, "option2"));
                    btn[2].setText(XMLfunctions.getValue(e, "option3"));
                    btn[3].setText(XMLfunctions.getValue(e, "option4"));
                    tv.setText(XMLfunctions.getValue(e, "name"));
                 // tv1 keeps the answer text that onClick and the lifeline handler compare with
                 // the button texts.
                 tv1.setText(XMLfunctions.getValue(e, "answer"));
                 tv.startAnimation(animation);
                 
            }
                  catch(Exception e)
                  {
                        Log.e("ERROR","ERROR", e);
                  }
      }
      else
      {
         counter.cancel();
         
         // Passing needs at least qualifying correct answers among the fifteen.
         if(correct>=qualifying)
         {  
           
            try
            {  
               mp.start();
               
            AlertDialog.Builder alertbox= new AlertDialog.Builder(this);
        
             // The message is chosen before the OK handler increments level, so level 3 here means
             // the last level was cleared.
             if(level==1 || level==2)
             {
                alertbox.setMessage("Level is Cleared");
             }
             else
             {
                alertbox.setMessage("You Won the Game");
             }
             
            
       
            alertbox.setNeutralButton("Ok",new DialogInterface.OnClickListener() {
               
               @Override
               public void onClick(DialogInterface arg0, int arg1) {
                 // Moves to the next level and its XML file through j, and resets the per-level
                 // counters and the lifeline flag.
                 level++;
                  game.this.j++;
                  quesCount=0;
                  correct=0;
                  flag = 0;
                  count_correct=qualifying;
                 count_down_level.setText("0"+count_correct);
                 game_level.setText(Integer.toString(level));
            
                  // After level 3 the player goes to submit_score and this activity finishes;
                  // level is reset but score is left as is.
                  if(level>3)
                  {
                     
                     level=1;
                    
                   
                    Intent start= new Intent(game.this,submit_score.class);
                      startActivity(start);
                      game.this.finish();
                  }
                  else
                  {
                     // Draws the first question of the new level, which also restarts the timer.
                     gen_random();
                    
                  }
                  
               }
            });
            
             alertbox.show();
        
       }
       catch(Exception e)
             {
                   Log.e("ERROR","ERROR", e);
             }
         }
         else
         {
        
              
             AlertDialog.Builder alertbox= new AlertDialog.Builder(this);
        
              alertbox.setMessage("Sorry,try again");
        
            alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
               
               @Override
               public void onClick(DialogInterface arg0, int arg1) {
                  // On failure submit_score is started for a result while this activity stays
                  // open.
                  counter.cancel();
                  Intent start= new Intent(game.this,submit_score.class);
                  startActivityForResult(start, 0);
                 
               }
            });
            
             alertbox.show();

         }
         
      }
      
   }
   
   



/**
 * Countdown for one question: onTick writes the whole seconds left to the time view, and onFinish
 * treats the question as missed.
 */
public class MyCount extends CountDownTimer
{
   public MyCount(long millisInFuture, long countDownInterval) 
   {
      super(millisInFuture, countDownInterval);
   }

   @Override
   public void onFinish()
   {
     counter.cancel();
    
     AlertDialog.Builder alertbox= new AlertDialog.Builder(game.this);
     alertbox.setMessage("Oops, your time is over");
     alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
   
   @Override
   public void onClick(DialogInterface arg0, int arg1) {
      // A timeout counts as a handled question without changing correct or score.
      quesCount++;
      maxque.setText(quesCount+"/15");
        for(int i=0;i<4;i++)
        {
   btn[i].setVisibility(View.VISIBLE);
        }
      
       // gen_random draws level 3 through new_randomno, whose index show_alert reads.
       gen_random();
           // showDataOverControls has already started the counter, unless the level has ended.
           if(quesCount<15)
           counter.start();
   }
});
     
     alertbox.show();
     
   }

   @Override
   public void onTick(long millisUntilFinished)
   {
      
      // Also assigns time1, which game_score reads later.
      time1=(TextView) findViewById(R.id.time);
       // Integer division, so 19999 ms left shows as 19.
       time1.setText(""+millisUntilFinished/1000);
   }
    
}

/**
 * Returning false lets the buttons' own click handling run.
 */
@Override
public boolean onTouch(View v, MotionEvent event) {

      return false;
   


}

@Override
public void onBackPressed() 
{
   // level and score are static, so they are reset here, or a new game would continue from this
   // one's values.
   level=1;
   score=0;

      counter.cancel();
      finish();
   

}

@Override
protected void onDestroy()
{
   // Releases both sound players created in onCreate and used by the answer handlers.
   mp.release();
   mp1.release();
   super.onDestroy();
}
}
