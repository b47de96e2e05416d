/*
 * Launcher menu: after going full screen it shows menu_layout and wires its two buttons, one
 * opening level select and the other the help screen, both through CommonActivity's
 * launchActivity.
 */
package pellario.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import pellario.briker2.R;

/**
 * Launcher screen: Start leads to level select, How to play to the help screen.
 */
public class MenuActivity extends CommonActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		maximize();

		setContentView(R.layout.menu_layout);

		Button start = (Button) findViewById(R.id.button1);
		// Click sounds are off on both buttons, so a tap makes no system click.
		start.setSoundEffectsEnabled(false);
		start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				launchActivity(LevelSelectActivity.class);
			}
		});

		Button howto = (Button) findViewById(R.id.button2);
		howto.setSoundEffectsEnabled(false);
		howto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				launchActivity(HowtoActivity.class);
			}
		});
	}

}
