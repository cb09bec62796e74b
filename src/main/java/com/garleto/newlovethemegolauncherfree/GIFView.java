/*
 * Custom view that plays a GIF resource as a Movie, stretched to fill the view. The movie is
 * decoded from a raw resource at construction and again whenever setGIFResource is called. onDraw
 * picks the frame from elapsed time and schedules the next draw itself.
 */
package com.garleto.newlovethemegolauncherfree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GIFView extends View {
	
	private int gifResource = R.raw.cglogo;
	
	public GIFView(Context context) {
		super(context);
		loadMovie();
	}
	
	public GIFView(Context context, AttributeSet attr) {
		super(context, attr);
		loadMovie();
	}
	
	public GIFView(Context context, AttributeSet attr, int arg) {
		super(context, attr, arg);
		loadMovie();
	}
	
	public int getGIFResource(){
		return gifResource;
	}
	
	public void setGIFResource(int resId){
		this.gifResource = resId;
		loadMovie();
	}
	
    /**
     * A failed read leaves movie unchanged; when movie is null, onDraw draws nothing.
     */
    private void loadMovie(){
    	 try (InputStream in = getContext().getResources().openRawResource(gifResource)) {
    		 movie = Movie.decodeStream(in);
    	 } catch (IOException e) { }
    }

    public Movie movie;
    public long movieStart;

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) { // first time
            movieStart = now;
        }
        
        if (movie != null) {

            // Elapsed time wraps on the movie duration so playback loops. With a 1200 ms movie,
            // 2500 ms after the start shows the frame at 100 ms.
            int relTime = (int)((now - movieStart) % movie.duration());
            movie.setTime(relTime);
            // Each axis is scaled separately, so the aspect ratio is not kept.
            canvas.scale(getWidth() / (1.f*movie.width()) , getHeight() / (1.f*movie.height()));
            movie.draw(canvas, 0,0);
            // Requests another draw at once, which keeps the animation running while the view is
            // drawn.
            this.invalidate();
        }
    }
}
