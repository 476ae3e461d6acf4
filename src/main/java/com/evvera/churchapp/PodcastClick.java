/*
 * Streams one podcast mp3 and shows its name, preacher and date taken from the intent extras.
 * initView creates the MediaPlayer with this activity as its buffering, completion and prepared
 * listener. The first tap on the play button sets the data source and calls prepareAsync;
 * onPrepared marks the player ready and re-enters onClick, which starts playback, and later taps
 * toggle between pause and play. While the file plays, primarySeekBarProgressUpdater reposts
 * itself through the handler once a second to move the seek bar, touching the bar seeks, and
 * onDestroy clears pending callbacks and releases the player.
 */
package com.evvera.churchapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class PodcastClick extends Activity implements OnClickListener,OnTouchListener,OnCompletionListener, OnBufferingUpdateListener, OnPreparedListener {

	ImageButton buttonPlayPause;
	SeekBar seekBarProgress;
	
	MediaPlayer mediaPlayer;
	/**
	 * Set from getDuration on each tap after preparation; it stays 0 until then.
	 */
	int mediaFileLengthInMilliseconds;		
	/**
	 * Stays false until onPrepared runs; it decides whether a tap loads the stream or toggles
	 * playback.
	 */
	boolean prepared;
	String mp3File;
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		setContentView(R.layout.podcastclick);
		Intent i = getIntent();
		// The "imgUrl" extra carries the episode's mp3 value, which is appended to a base URL when
		// the stream is loaded.
		mp3File = i.getStringExtra("imgUrl");
		String text = i.getStringExtra("text");
		String texth = i.getStringExtra("texth");
		Button back = (Button) findViewById(R.id.back);
		String date = i.getStringExtra("date");
		TextView tvhead = (TextView) findViewById(R.id.Preacher);
		TextView tvhead2 = (TextView) findViewById(R.id.Second);
		TextView tvhead3 = (TextView) findViewById(R.id.dateloc);
		tvhead.setText(texth);
		tvhead2.setText(text);
		tvhead3.setText(date);
		
		initView();
		
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mediaPlayer.stop();
				finish();
			}
		});
	}
	@Override
	public void onBackPressed() {
		mediaPlayer.stop();
		buttonPlayPause.setImageResource(R.drawable.playbutton);
		finish();
	}
	private void initView() {		
		buttonPlayPause = (ImageButton)findViewById(R.id.imageButton1);
		buttonPlayPause.setOnClickListener(this);
		
		seekBarProgress = (SeekBar)findViewById(R.id.seekBar1);
		seekBarProgress.setMax(99); // It means 100% .0-99
		seekBarProgress.setOnTouchListener(this);
		
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);	
		mediaPlayer.setOnPreparedListener(this);
   }
	/** Method which updates the SeekBar primary progress by current song playing position*/
	private void primarySeekBarProgressUpdater() {
		// Example: at 30000 ms of a 120000 ms file, 30000/120000 gives 0.25, and times 100 gives
		// progress 25.
		seekBarProgress.setProgress((int)(((float)mediaPlayer.getCurrentPosition()/mediaFileLengthInMilliseconds)*100)); // This math construction give a percentage of "was playing"/"song length"
		// The method reposts itself only while the file plays, so the once-a-second loop ends
		// after a pause or at completion.
		if (mediaPlayer.isPlaying()) {
			Runnable notification = new Runnable() {
		        public void run() {
		        	primarySeekBarProgressUpdater();
		        }
		    };
		    handler.postDelayed(notification,1000);
    	}		
	}
	
	
    @Override
    public void onBufferingUpdate(MediaPlayer arg0, int percent) {
    	// The secondary progress shows how much of the stream is buffered, as a percent from 0 to
    	// 100.
    	seekBarProgress.setSecondaryProgress(percent);
    }

	@Override
	public void onCompletion(MediaPlayer arg0) {		
		buttonPlayPause.setImageResource(R.drawable.playbutton);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {	
		/** Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar primary progress position*/
		if(v.getId() == R.id.seekBar1){
			if(mediaPlayer.isPlaying()){
				SeekBar sb = (SeekBar)v;
				// The length is divided first, in integers: for a 250000 ms file each step is 2500
				// ms, so progress 40 seeks to 100000 ms. The method returns false so the SeekBar
				// still handles the touch itself.
				int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
				mediaPlayer.seekTo(playPositionInMillisecconds);
			}	
		}
		return false;	
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.imageButton1){
			// The first tap loads the stream off the UI thread; onPrepared then starts it.
			if(!prepared){
				try {
					mediaPlayer.setDataSource("http://www.sample-org.example/media/files/"+mp3File);
					mediaPlayer.prepareAsync();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds from URL
			
			// The duration read above is what the updater and onTouch divide by.
			if(!mediaPlayer.isPlaying()){
				mediaPlayer.start();
				buttonPlayPause.setImageResource(R.drawable.pausebutton);
			}else {
				mediaPlayer.pause();
				buttonPlayPause.setImageResource(R.drawable.playbutton);
			}
			primarySeekBarProgressUpdater();
		}		
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		// Re-entering onClick with prepared now true starts playback without a second tap and
		// begins the updater loop.
		onClick(buttonPlayPause);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending updater Runnable, so none can run against the released player.
		handler.removeCallbacksAndMessages(null);
		mediaPlayer.release();
	}
}
