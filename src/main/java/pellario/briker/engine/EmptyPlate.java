/*
 * A hole: every support check returns false.
 */
package pellario.briker.engine;

public class EmptyPlate extends DefaultPlate{
	@Override
	public boolean beginSupportFull(Block block) {
		return false;
	}

	@Override
	public boolean beginSupportHalf(Block block, Plate plate) {
		return false;
	}

	@Override
	public boolean endSupportFull(Block block) {
		return false;
	}

	@Override
	public boolean endSupportHalf(Block block, Plate plate) {
		return false;
	}
}
