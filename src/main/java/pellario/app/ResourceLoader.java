package pellario.app;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import pellario.briker.graphics.BitmapHolder;
import pellario.briker2.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the level list and the game's bitmaps from the app's assets and resources.
 */
public class ResourceLoader {

	private static final int[] BLOCKS = { R.drawable.block_0, R.drawable.block_1,
			R.drawable.block_2, R.drawable.block_3, R.drawable.block_4, R.drawable.block_5,
			R.drawable.block_6, R.drawable.block_7, R.drawable.block_8 };

	/**
	 * levels.txt holds the number of cells of the level grid on its first line, then one level
	 * asset a line, in play order.
	 */
	public static void loadLevelList(BrikerApplication app) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					app.getAssets().open("levels.txt")));
			int cells = Integer.parseInt(reader.readLine().trim());
			List<String> levels = new ArrayList<String>();
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0)
					levels.add(line.trim());
			}
			reader.close();
			app.setLevels(levels, cells);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static BitmapHolder loadImages(Briker2Activity context) {
		Resources res = context.getResources();
		BitmapHolder holder = new BitmapHolder();
		holder.block = new Bitmap[BLOCKS.length];
		for (int i = 0; i < BLOCKS.length; i++)
			holder.block[i] = BitmapFactory.decodeResource(res, BLOCKS[i]);
		// One sheet holds the normal plate (frame 0) and the goal plate (frame 1).
		Bitmap plates = BitmapFactory.decodeResource(res, R.drawable.plates_1_frame);
		holder.normal = new Bitmap[] { plates };
		holder.gold = new Bitmap[] { plates };
		holder.window = new Bitmap[] { BitmapFactory.decodeResource(res, R.drawable.windows) };
		holder.fragile = BitmapFactory.decodeResource(res, R.drawable.fragile_plate);
		holder.teleport = BitmapFactory.decodeResource(res, R.drawable.teleport_plate);
		holder.bridge = BitmapFactory.decodeResource(res, R.drawable.bridge_plate);
		holder.bridge_switch = BitmapFactory.decodeResource(res, R.drawable.bridge_switch_plate);
		holder.wood = BitmapFactory.decodeResource(res, R.drawable.wood_plate);
		holder.spring = BitmapFactory.decodeResource(res, R.drawable.spring_plate);
		holder.pixiedust = BitmapFactory.decodeResource(res, R.drawable.spark);
		holder.tutorial = BitmapFactory.decodeResource(res, R.drawable.tut_pic);
		holder.displayMetrics = res.getDisplayMetrics();
		return holder;
	}

}
