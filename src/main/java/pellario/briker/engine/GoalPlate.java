/*
 * Goal tile; its full-support check gives the default result, which is always true.
 */
package pellario.briker.engine;

public class GoalPlate extends DefaultPlate{

	@Override
	public boolean beginSupportFull(Block block) {
		return super.beginSupportFull(block);
	}
}
