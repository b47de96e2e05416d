/*
 * Draws the level label and, for tutorials 1 to 7, a translucent panel over the lower quarter of
 * the screen. The panel holds a title, the tutorial's text lines and a picture frame chosen by
 * tutorial number. Tutorial 0 shows only the level label. fadeOut starts a 20-frame countdown,
 * advanced once per draw call. During it the panel slides off the bottom and the first tutorial's
 * move-help bitmap fades. At 0 the panel is hidden for good.
 */
package pellario.briker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import pellario.briker.levels.Level;
import pellario.graphics.DisplayObject;
import pellario.graphics.MovieClip;

public class TutorialMC  implements DisplayObject {

	
	/**
	 * Indexed by tutorial number, so the constructor needs a value from 0 to 7. Index 0 is empty
	 * and goes with the hidden-panel case.
	 */
	private static String tutorialTexts[] = {
		"",
		"To escape Bricker Prison you need to find a way to\nstand on the  Goal Plate. This plate will send you to the\nnext Level.  Good luck!!!",
		"Looks like a wood plate...\nI don't think it can support the full weight of the block.\nBe carefull!!!",
		"Looks like  a spring plate..\nIt will throw you away if you don't fully stand on it.\n Good luck!",
		"Looks so fragile.. Hope it supports you at least once..\nPlease be careful on your moves.\nGreat job until now !!!",
		"We've found a teleport plate!!!\nUse it wise.. :)",
		"Activate the Plate... it might be like a bridge plate...\nJust saying..",
		"Windows... they might get in your way some times.\nTry not to break them!"
	};
	
	private int picWidth;
	private String[] tutText;
	private final int fadeCntInit = 20; 
	private Bitmap bmp = null;
	private Bitmap moveBmp  = null;
	/**
	 * -1 means no fade has started; otherwise this is the number of frames left in the fade,
	 * counting down to 0.
	 */
	private int fadeCnt;
	private boolean visible;
	private int tutorial;
	private int level_x;
	private BitmapHolder bitmapHolder;
	private String tutTitle;
	private String levelText;
	private MovieClip img;
	private Paint rectanglePaint;
	private Paint rectangleStrokePaint;
	private Paint tutorialPaint;
	private Paint textPaint;
	private Paint levelPaint;
	private Paint alphaPaint;
	
	
	public TutorialMC( BitmapHolder bitmapHolder, int tutorial, Level level) {
		super();
		bmp = bitmapHolder.tutorial;
		moveBmp = null;
		fadeCnt = -1;
		visible = true;
		this.tutorial = tutorial;
		this.bitmapHolder = bitmapHolder;
		tutTitle = "Tutorial " + tutorial; 
		levelText = "Level: " + level.toString();
		img = new MovieClip();
		setText();
		
		rectanglePaint = new Paint();
		rectangleStrokePaint = new Paint();
		tutorialPaint = new Paint();
		textPaint = new Paint();
		levelPaint = new Paint();
		alphaPaint = new Paint();
		
		initPaints(bitmapHolder);

	}
	private void initPaints(BitmapHolder bitmapHolder) {
		alphaPaint.setColor(Color.WHITE);
		alphaPaint.setAntiAlias(true);
		alphaPaint.setAlpha(255);

		rectanglePaint.setColor(Color.rgb(57, 57, 57));
		rectanglePaint.setAlpha(75);
		rectanglePaint.setAntiAlias(true);
		
		rectangleStrokePaint.setColor(Color.WHITE);
		rectangleStrokePaint.setAlpha(50);
		rectangleStrokePaint.setAntiAlias(true);
		rectangleStrokePaint.setStyle(Paint.Style.STROKE);
		rectangleStrokePaint.setStrokeWidth(2.0f);

		tutorialPaint.setColor(Color.WHITE);
		tutorialPaint.setAlpha(255);
		tutorialPaint.setTextAlign(Paint.Align.LEFT);
		tutorialPaint.setAntiAlias(true);

		textPaint.setColor(Color.WHITE);
		textPaint.setAlpha(255);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		
		levelPaint.setColor(Color.WHITE);
		levelPaint.setAlpha(75);
		levelPaint.setTextSize(World.convertToPixels(bitmapHolder.displayMetrics, 20));
		levelPaint.setTextAlign(Paint.Align.CENTER);
		levelPaint.setAntiAlias(true);
		
		img.init( bmp,7,1,7 );
		// Width of a single frame, used to right-align the picture: a 700-pixel bitmap split over
		// 7 frames gives 100.
		picWidth = bmp.getWidth() / img.getTotalFrames();
		if ( tutorial > 0 ) {
			// Tutorial n shows frame n - 1, so tutorial 1 shows frame 0.
			img.gotoAndStop( tutorial - 1 );
		}
	}
	public void setMoveHelp(Bitmap bmp, int center_x) {
		this.moveBmp = bmp;
		this.level_x = center_x;
	}
	
	public boolean isFirst() {
		return this.tutorial == 1;
	}
	
	private void setText() {
		tutText = tutorialTexts[ tutorial ].split("\n");
	}
	
	public void fadeOut() {
		// Only the first call starts the fade, so repeated calls do not restart the slide.
		if ( fadeCnt == -1 ) fadeCnt = fadeCntInit;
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
		return !(tutorial == 0) && visible;
	}

	public void setVisible(boolean visible) {
	}

	private void drawMoveHelp(Canvas canvas) {
		if ( this.moveBmp == null ) return;
		// Centered horizontally on level_x, with its bottom on the canvas's bottom edge.
		int pos_x = level_x - this.moveBmp.getWidth() / 2;
		int pos_y = canvas.getHeight() - this.moveBmp.getHeight();
		int alpha = 255;
		if ( fadeCnt >= 0 ) {
			// Opacity falls as the fade progresses: at fadeCnt 10 it is 255 - 10 * 255 / 20 = 128.
			alpha -= (fadeCntInit - fadeCnt) * 255 / fadeCntInit;
		}
		alphaPaint.setAlpha(alpha);
		canvas.drawBitmap(this.moveBmp, pos_x, pos_y, alphaPaint);
	}

	public void draw(Canvas canvas) {
		// ascent is negative, so subtracting ascent plus descent lowers the baseline by about the
		// text height, which keeps the label below the top edge.
		canvas.drawText(levelText, canvas.getWidth() / 2, 5 - (levelPaint.ascent() + levelPaint.descent()) * bitmapHolder.displayMetrics.density, levelPaint);
		if ( tutorial == 0 || !visible ) return;
		int y0 = (canvas.getHeight() * 3) / 4;
		int y1 = canvas.getHeight() - 10;
		int dy = 0;
		
		// while fading out, slide the panel down off the screen
		if ( fadeCnt >= 0 ) {
			// dy grows from 0 at fadeCnt 20 to the full distance from the panel top to the bottom
			// at 0. On an 800-pixel canvas y0 is 600, so fadeCnt 10 gives dy = 10 * 200 / 20 =
			// 100.
			dy = (fadeCntInit - fadeCnt) * (canvas.getHeight() - y0) / fadeCntInit;  
		}
		if ( tutorial == 1 ) {
			// Drawn before the panel, so the panel's rectangle is painted over it wherever they
			// overlap.
			drawMoveHelp(canvas);
		}
		y0 += dy;
		y1 += dy;
		
		canvas.drawRect(0, y0, canvas.getWidth(), y1, rectanglePaint);
		canvas.drawLine(0, y0, canvas.getWidth(), y0, rectangleStrokePaint);
		canvas.drawLine(0, y1, canvas.getWidth(), y1, rectangleStrokePaint);

		float y = (y0 + y1) / 2;
		tutorialPaint.setTextSize((y1 - y0) / 4.0f);
		canvas.drawText(tutTitle, 10, y, tutorialPaint);

		
		y = (y0 + y1) * 0.5f;
		textPaint.setTextSize((y1 - y0) / 6.0f);
		for (String txt : tutText ) {
			canvas.drawText(txt, canvas.getWidth() / 2, y, textPaint);
			// Each baseline moves down by 1.4 times the text height, because ascent plus descent
			// is negative.
			y -= (textPaint.ascent() + textPaint.descent()) * 1.4f;
		}

		img.setX( canvas.getWidth() - picWidth - 10 );
		img.setY( y0 );
		img.draw( canvas );
		
		// The countdown advances only here and leaves -1 alone. When it reaches 0, visible becomes
		// false, so the next call draws only the level label.
		if ( fadeCnt > 0 ) {
			fadeCnt --;
			if ( fadeCnt == 0 ) {
				visible = false;
			}
		}
	}

	public void drawAt(Canvas canvas, float xo, float yo) {
		draw( canvas );
	}
	public void cleanUp() {
		this.moveBmp = null;
		this.bmp = null;
	}
}
