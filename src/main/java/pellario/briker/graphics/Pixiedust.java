/*
 * Draws a trail of fading, falling particles that follows touch-move positions. Each move event
 * sets the emitter point and adds a burst of particles to a shared list, capped at 80 by dropping
 * the oldest. Each drawAt pass advances, draws and removes expired particles. Adds, clears and
 * draw passes all lock the list, since touch input and drawing may run on different threads. All
 * particles share one Matrix and Paint, which are reset for each particle before it is drawn.
 */
package pellario.briker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import pellario.graphics.DisplayObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Pixiedust implements DisplayObject {
	private int mouseX, mouseY;
	private boolean visible;
	private List<Particle> particleVector;
	
	private Matrix matrix;
	private Paint paint;
	
	public static final int PARTICLE_COUNT_LIMIT = 80;
	
	public static final float DENSITY = 2.0f;
	public static final int SPREAD = 5;
	public static final float OPACITY = 1.0f;
	public static final float LIFE = 18.0f;
	public static final int SIZE = 1;
	public static final int FALLSPEED = 2;
	BitmapHolder bitmapHolder;

	/**
	 * Each particle gets a random lifetime of about 12 to 21 ticks (18 times 0.67, plus up to 18
	 * times 0.5). It falls 1 or 2 pixels per tick, because 2 times 0.67 plus up to 1.0 truncates
	 * to 1 or 2.
	 */
	private static class Particle {
		int x, y, age, alpha,alpha1,alpha2;
		float scale;
		boolean alphaone;
		double alphaDecay;
		
		private boolean _kill;
		private float _life;
		private int _FALLSPEED;
		
		public Particle(int x, int y) {
			super();
			this.x = x;
			this.y = y;
			this.age = 0;
			this.alpha = 255;
			this.scale = SIZE;
			this.alphaone = false;
			this.alphaDecay = 1.0d;
			
			this._kill = false;
		    this._life = LIFE * 0.67f + (float)Math.random() * LIFE * 0.5f;
			this._FALLSPEED = (int) (FALLSPEED * 0.67 + Math.random() * FALLSPEED * 0.5);
		}
		
		public final boolean kill() {
			return _kill;
		}
		
		/**
		 * Each tick moves the particle down and shrinks it linearly with age: density 2 gives
		 * scale 2 at age 0 and 1 at half its life. Alpha flickers between two random levels and is
		 * scaled by the previous tick's alphaDecay, because alphaDecay is updated after alpha. The
		 * particle is flagged for removal once age exceeds its life.
		 */
		public final void update(float screen_density) {
			alpha1=(int) ((Math.random()+0.7)*OPACITY * 255);
			alpha2=(int) ((0.5+(0.8*Math.random()))*OPACITY * 255);
			
			y += _FALLSPEED;
			scale = SIZE * (screen_density) * (_life - age) / _life;
			// flicker between two random alpha levels, fading out with age
			if (alphaone) {
				alpha = (int) (alpha1 * alphaDecay);
				if (Math.random() > 0.5){
					alphaone = false;
				}
			} else {
				alpha = (int) (alpha2 * alphaDecay);
				if (Math.random() > 0.5){
					alphaone = true;
				}
			}
			
			alphaDecay = (_life - age) / _life;
			
			age += 1;
			if (age > _life) {
				_kill = true;
			}
		}
		
		public final void draw(Canvas c, Bitmap bmp, Matrix matrix, Paint paint) {
			// alpha1 can reach 1.7 times 255, so it is clamped to the Paint's 0 to 255 range.
			paint.setAlpha( Math.min( alpha, 255 ));
			matrix.reset();
			matrix.postScale(scale, scale);
			// Offset by half the unscaled bitmap size so the image is placed around the particle's
			// x and y.
			matrix.postTranslate(x- bmp.getWidth()/2, y- bmp.getHeight()/2);
			c.drawBitmap(bmp, matrix, paint);
		}
	}	
	
	public Pixiedust(BitmapHolder bitmapHolder, int width, int height) {
		super();
		this.bitmapHolder = bitmapHolder;
		this.visible = true; 
		
		mouseY = 0;
		mouseX = 0;
		this.matrix = new Matrix();
		this.paint = new Paint(); 
		particleVector = new ArrayList<Particle>();
		
		
	}

	public float getX() {
		return 0;
	}

	public float getY() {
		return 0;
	}

	public void setX(float x) {
	}

	public void setY(float y) {
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public void draw(Canvas canvas) {
		drawAt( canvas, 0, 0 );
	}

	private void emit(int den) {
		// The do-while always emits at least one particle, even when den is 0: density 0.4 gives
		// (int) 0.8, which is 0.
		do {
			int xPos = mouseX + (int)((Math.random()*2 - 1) * SPREAD);
			int yPos = mouseY + (int)((Math.random()*2 - 1) * SPREAD);
			Particle p = new Particle(xPos,yPos);
			
			synchronized (particleVector) {
				particleVector.add( p );
				// Removing index 0 evicts the oldest particle, so the list never holds more than
				// 80.
				if ( particleVector.size() > PARTICLE_COUNT_LIMIT ) {
					particleVector.remove(0);
				}
			}
		} while ( --den > 0 );
	}

	private void onMove(MotionEvent event) {
            if ( event.getAction() == MotionEvent.ACTION_MOVE) {
                        mouseX = (int) event.getX();
                        mouseY = (int) event.getY();
                        // Burst size scales with screen density: density 1.5 gives (int) 3.0, so 3
                        // particles per move event.
                        emit((int)(DENSITY * bitmapHolder.displayMetrics.density));
            }
    }

	
	public boolean onTouch(View v, MotionEvent event) {
		onMove(event);
		// Returning true reports the event as handled, but only ACTION_MOVE adds particles.
		return true;
	}

	public void clear() {
		synchronized(particleVector) { particleVector.clear(); }
	}
	public void drawAt(Canvas c, float xo, float yo) {
		float density = bitmapHolder.displayMetrics.density;
		Bitmap bmp = bitmapHolder.pixiedust;
        synchronized(particleVector) {
        	Iterator<Particle> it = particleVector.iterator();
        	while( it.hasNext() ) {
        		Particle p = it.next();
                // A particle flagged during the previous pass is removed here, so it is drawn on
                // the tick it expires and dropped on the next pass. Removing through the iterator
                // keeps the loop valid while it shrinks the list.
                if(p.kill()) {
                	it.remove();
                } else {
                        p.update( density );
                        p.draw( c, bmp, matrix, paint );
                }
        	}
        }
	}
}
