/*
 * Callbacks a Block sends to observers: the start and end of a move, failure, advancing and both
 * teleport phases; begin is true for the start of an action.
 */
package pellario.briker.engine;

public interface BlockListener {
	public void advanceBlock(boolean begin);
	
	public void failBlock(Block.State state, boolean begin);
	
	public void beginMove(Block.State state, Block.Move dir);
	
	public void teleportBlock(boolean begin);
	
	public void endMove(Block.State state);
}
