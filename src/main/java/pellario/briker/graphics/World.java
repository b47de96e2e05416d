/*
 * Builds the drawable scene for one level and converts between grid cells (i, j) and screen
 * positions. The constructor renders the background to the canvas size, wraps each plate and each
 * window in a graphic object, creates the block with its graphic, orders the children by depth and
 * then positions the whole container. The grid-to-screen conversion uses four static offsets
 * shared by all instances; computeOffsetsPixels rescales them for the display and has to run
 * before a World is built, or positions use the base values. The depth order is rebuilt only by
 * updateDepth, either in the constructor or on the next drawAt after scheduleUpdateDepth.
 */
package pellario.briker.graphics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.FloatMath;

import pellario.briker.engine.Block;
import pellario.briker.engine.BridgePlate;
import pellario.briker.engine.BridgeSwitchPlate;
import pellario.briker.engine.FragilePlate;
import pellario.briker.engine.GoalPlate;
import pellario.briker.engine.NormalPlate;
import pellario.briker.engine.Object2D;
import pellario.briker.engine.Plate;
import pellario.briker.engine.SpringPlate;
import pellario.briker.engine.TeleportPlate;
import pellario.briker.engine.WoodPlate;
import pellario.briker.levels.Level;
import pellario.graphics.DisplayObjectContainer;

import java.util.ArrayList;
import java.util.List;

public class World extends DisplayObjectContainer {
	/**
	 * Base offsets in dp: one step in i moves x by BASE_DX_PER_I and y by BASE_DY_PER_I, and one
	 * step in j moves x by BASE_DX_PER_J and y by BASE_DY_PER_J.
	 */
	private final static float BASE_DY_PER_I = 14;
	private final static float BASE_DX_PER_J = 36;
	private final static float BASE_DX_PER_I = 10;
	private final static float BASE_DY_PER_J = -2;
	
	
	private BlockMC blockMc;
	/**
	 * Current offsets in pixels, used by every conversion; they start equal to the base values and
	 * are overwritten by computeOffsetsPixels.
	 */
	public static float OI = BASE_DY_PER_I;
	public static float OJ = BASE_DX_PER_J;
	public static float OIJ = BASE_DX_PER_I;
	public static float OJI = BASE_DY_PER_J;
	private Level level;
	private boolean todoComputeDepth;
	private List<IObject2DMC> objects;
	private Block block;
	private BitmapHolder bitmapHolder = null;

	private Bitmap backBmp = null;
	
	/**
	 * Scales by density times 160/240, so a density of 1.5 keeps the base value (1.5 * 36 * 160 /
	 * 240 = 36), while a density of 3 gives 72.
	 */
	public static float convertToPixels(DisplayMetrics display, float dp) {
		 return display.density * dp * DisplayMetrics.DENSITY_DEFAULT / DisplayMetrics.DENSITY_HIGH;
	}	
	public static void computeOffsetsPixels(DisplayMetrics display) {
		 OI = convertToPixels(display, BASE_DY_PER_I);
		 OJ = convertToPixels(display, BASE_DX_PER_J);
		 OIJ = convertToPixels(display, BASE_DX_PER_I);
		 OJI = convertToPixels(display, BASE_DY_PER_J);
	}

	/**
	 * With the base offsets, cell i=1, j=2 lies at x = 2*36 + 1*10 = 82 and y = 1*14 + 2*(-2) =
	 * 10.
	 */
	public final static float ij2y(int i, int j) {
		return i*OI + j*OJI;
	}
	public final static float ij2x(int i, int j) {
		return j*OJ + i*OIJ;
	}
	/**
	 * Inverts ij2x and ij2y through the determinant OIJ*OJI - OI*OJ, which is -524 with the base
	 * offsets: x=82, y=10 gives (-164 - 360) / -524 = 1. The numerator and the determinant are
	 * both cut to int first, and integer division truncates toward zero, so points between cells
	 * round toward zero rather than down.
	 */
	public final static int xy2i(float x, float y) {
		return (int)(OJI*x - OJ*y)/(int)(OIJ*OJI - OI*OJ);
	}
	/**
	 * The same inverse for j: x=82, y=10 gives (100 - 1148) / -524 = 2 with the base offsets.
	 */
	public final static int xy2j(float x, float y) {
		return (int)(OIJ*y - OI*x)/(int)(OIJ*OJI - OI*OJ);
	}
	
	public World(BitmapHolder bitmapHolder, Level l, int c_width, int c_height, Activity context) {
		this.bitmapHolder = bitmapHolder;
		level = l;
		todoComputeDepth = false;
		objects = new ArrayList<IObject2DMC>();
		// The order matters. Windows are added after all plates, so within each depth group they
		// are drawn over the plates. The block must exist before updateDepth reads its state.
		// positionLevel runs last because getSize measures the objects already placed.
		generateBackground(level.getLevel(), context, c_width, c_height);
		addPlates();
		addWindows();
		addBlock();
		updateDepth();
		positionLevel(c_width, c_height);
	}
	
	/**
	 * Raises y by h lengths of one j step, sqrt(OJI² + OJ²), which is about 36.06 with the base
	 * offsets.
	 */
	public static final float y2yh(float y, float h) {
		float width = FloatMath.sqrt(OJI*OJI  + OJ*OJ);
		return h*width + y;
	}

	/**
	 * A zero-size canvas leaves the container at the origin. A level larger than the canvas in
	 * either direction is shifted so its top-left bound sits at 0,0. Otherwise it is centred:
	 * canvas width 480, level width 300 and left bound -20 give x = 90 + 20 = 110.
	 */
	private void positionLevel(float c_width, float c_height) {
		if (c_width==0 || c_height==0) {
			this.setX(0);
			this.setY(0);
			return;
		}
		RectF size = getSize();
		float width = size.right - size.left;
		float height = size.bottom - size.top;
		if (width > c_width || height > c_height) {
			this.setX(-size.left);
			this.setY(-size.top);
		} else {
			float level_x = (c_width - width)*0.5f - size.left;
			float level_y = (c_height - height)*0.5f - size.top;
			this.setX(level_x);
			this.setY(level_y);			
		}
	}

	private void generateBackground(int level, Activity context, int width, int height) {
		// createBitmap needs a positive width and height; without a background, drawBackground
		// draws nothing.
		if (width == 0 || height == 0)
			return;
		Bitmap back = BackgroundLoader.loadbitmap(level, context);
		// The copy takes the loaded image's pixel config and has exactly the canvas size, so
		// drawBackground can draw it at 0,0 without scaling.
		backBmp = Bitmap.createBitmap(width, height, back.getConfig());
		Canvas canvas = new Canvas(backBmp);
		canvas.setBitmap(backBmp);
		
		Rect dst = new Rect(0, 0, width, height);
		Paint tintPaint = BackgroundLoader.getPaint(level);
		tintPaint.setAntiAlias(true);
		tintPaint.setFilterBitmap(true);
		tintPaint.setDither(true);
		// A null source rectangle takes the whole image, which is stretched into dst with the
		// level's tint paint and filtering.
		canvas.drawBitmap(back, null, dst, tintPaint);
	}

	/**
	 * Rows are visited in order and columns from last to first. This sets the order of the objects
	 * list, and so the draw order inside each depth group. Each plate is reset and given its grid
	 * position before its graphic is made; plate types with no graphic class are left out of the
	 * list.
	 */
	private void addPlates() {
		for(int i=0; i < level.getHeight(); i++) { 
			for(int j=level.getWidth(i)-1; j>=0;j--) {
				Plate plate = level.getPlate(i, j);
				plate.reset();
				plate.setI(i);
				plate.setJ(j);
				IObject2DMC mc = createPlateGraphics(bitmapHolder, plate);
				if (mc != null) {
					mc.updatePos();
					objects.add(mc);
				}
			}
		}		
	}

	private void addWindows() {
		for(int i=0; i < level.getHeight(); i++) { 
			for(int j=level.getWidth(i)-1; j>=0;j--) {
				Plate plate = level.getPlate(i, j);
				if (plate.hasWindowH()) {
					Window window = new WindowH(bitmapHolder, plate);
					window.updatePos();
					objects.add(window);
				}
				if (plate.hasWindowV()) {
					Window window = new WindowV(bitmapHolder, plate);
					window.updatePos();
					objects.add(window);
				}
			}
		}	
	}

	/**
	 * The block starts on the level's start cell. Its graphic is kept apart from objects so that
	 * updateDepth can insert it between the two groups.
	 */
	private void addBlock() {
		block =  new Block(level);
		block.setI(level.getSI());
		block.setJ(level.getSJ());
		blockMc = new BlockMC(bitmapHolder, block);
		blockMc.updatePos();
	}
	
	public Block getBlock() {
		return block;
	}

	/**
	 * The first matching instanceof test picks the graphic class; any other plate type yields
	 * null, which addPlates skips.
	 */
	private static IObject2DMC createPlateGraphics(BitmapHolder bitmapHolder, Plate plate) {
		IObject2DMC rVal = null;
		if (plate instanceof NormalPlate){
			rVal = new NormalPlateMC(bitmapHolder, plate);
		}
		else if (plate instanceof GoalPlate){
			rVal = new GoalPlateMC(bitmapHolder, plate);
		}
		else if (plate instanceof WoodPlate){
			rVal = new WoodPlateMC(bitmapHolder, plate);
		}
		else if (plate instanceof FragilePlate){
			rVal = new FragilePlateMC(bitmapHolder, plate);
		}
		else if (plate instanceof SpringPlate){
			rVal = new SpringPlateMC(bitmapHolder, plate);
		}
		else if (plate instanceof TeleportPlate){
			rVal = new TeleportPlateMC(bitmapHolder, plate);
		}
		else if (plate instanceof BridgePlate){
			rVal = new BridgePlateMC(bitmapHolder, plate);
		}
		else if (plate instanceof BridgeSwitchPlate){
			rVal = new BridgeSwitchPlateMC(bitmapHolder, plate);
		}

		return rVal;
	}
	
	public void drawBackground(Canvas canvas) {
		if (backBmp != null) {
			canvas.drawBitmap(backBmp, 0, 0, null);
		}
	}
	
	/**
	 * A scheduled depth update runs here even when the canvas is null.
	 */
	@Override
	public void drawAt(Canvas canvas, float x0, float y0) {
		if (todoComputeDepth) {
			updateDepth();
			todoComputeDepth = false;
		}
		if (canvas!=null)
			super.drawAt(canvas, x0, y0);
	}
	
	public void scheduleUpdateDepth() {
		todoComputeDepth = true;
	}
	/**
	 * The bounds start at the ±6000 sentinels so the first object replaces them; with no objects,
	 * the result has left greater than right. Each object spans from its x to x + OJ + OIJ.
	 * Vertically it spans from diag plus an OJ pad above its y down to OI + OJI plus the pad below
	 * it.
	 */
	public RectF getSize() {
		RectF rVal = new  RectF();
		rVal.left = 6000;
		rVal.right = -6000;
		rVal.top = 6000;
		rVal.bottom = -6000;
		float diag = FloatMath.sqrt((OJ + OIJ)*(OJ + OIJ) + (OI + OJI)*(OI + OJI));
		for(IObject2DMC mc : objects) {
			float y_padding = OJ;
			float sx = mc.getX();
			float sy = mc.getY() - diag - y_padding;
			float dx = mc.getX() + OJ + OIJ;
			float dy = mc.getY() + OI + OJI + y_padding;
			rVal.left = Math.min(rVal.left, sx);
			rVal.top = Math.min(rVal.top, sy);
			rVal.right = Math.max(rVal.right, dx);
			rVal.bottom = Math.max(rVal.bottom, dy);
		}
		return rVal;
	}
	
	/**
	 * An object counts as in front unless its i is at most the block's i plus ei (one row more for
	 * an NS block) and its j is at least the block's j minus ej (one less again for a vertical
	 * window). A state not listed here leaves the object behind.
	 */
	private boolean frontOf(Object2D o, int ei, int ej) {
		boolean z = false;
		switch(block.getState()) {
		case UP:
			int i = o instanceof WindowV ? ej - 1 : ej;
			if (!(o.getI()<=block.getI() + ei && o.getJ() >= block.getJ() - i))
				z = true;
			break;
		case NS:
			i = o instanceof WindowV ? ej - 1 : ej;
			if (!(o.getI()<=block.getI() + ei + 1 && o.getJ() >= block.getJ() - i))
				z = true;
			break;
		case WE:
			i = o instanceof WindowV ? ej - 1 : ej;
			if (!(o.getI()<=block.getI() + ei && o.getJ() >= block.getJ() - i))
				z = true;
			break;
		}
		return z;
	}
	/**
	 * While the block moves LEFT or DOWN, the area counted as behind it is widened by two cells
	 * for UP and by one cell for NS or WE.
	 */
	private void updateDepth() {
		int ei = 0;
		int ej = 0;
		switch(block.getState()) {
		case UP:	
			if (block.getMoveDir() == Block.Move.LEFT)
				ej += 2;
			else if (block.getMoveDir() == Block.Move.DOWN)
				ei += 2;
			break;
		case NS:
			if (block.getMoveDir() == Block.Move.LEFT)
				ej++;
			else if (block.getMoveDir() == Block.Move.DOWN)
				ei++;
			break;
		case WE:
			if (block.getMoveDir() == Block.Move.LEFT)
				ej++;
			else if (block.getMoveDir() == Block.Move.DOWN)
				ei++;
			break;
		}
		// The children are rebuilt from scratch: first everything behind the block, then the
		// block, then the rest. Both passes use the same arguments, so each object is added
		// exactly once.
		removeAll();
		for(IObject2DMC mc : objects) {
			if (!frontOf(mc, ei, ej))
				addChild(mc);
		}
		addChild(blockMc);
		for(IObject2DMC mc : objects) {
			if (frontOf(mc, ei, ej))
				addChild(mc);
		}		
	}

	/**
	 * objects and the bitmap holder are nulled, so the World is not to be used afterwards. recycle
	 * releases the background bitmap's pixel memory.
	 */
	public void cleanUp() {
		this.removeAll();
		objects.clear();
		objects = null;
		bitmapHolder = null;
		backBmp.recycle();
		backBmp = null;
	}	
}
