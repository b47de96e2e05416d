/*
 * Models the player's block on a grid of plates: its anchor cell (i, j), whether it stands upright
 * (UP) or lies along a column (NS) or along a row (WE), and a pending move. moveUp/Down/Left/Right
 * record a direction, but refuse while the block is moving or when a window blocks that side.
 * applyMove starts the move and notifies listeners, and doneMove rolls the block to its new cell
 * and state. A teleport also takes two calls: teleport saves the target and marks the block
 * moving, then moveTeleport jumps there.
 */
package pellario.briker.engine;

import pellario.briker.levels.Level;

import java.util.ArrayList;
import java.util.List;

public class Block implements Object2D{
	public enum Move{
		LEFT, RIGHT, UP, DOWN, NONE
	}
	
	/**
	 * UP covers one cell, NS covers (i, j) and (i+1, j), and WE covers (i, j) and (i, j+1), as the
	 * offsets in updateState show.
	 */
	public enum State{
		UP, NS , WE;
	}
	
	private int i, j;
	
	private State state;
	
	private Move moveDir;
	
	private boolean moving;
	
	/**
	 * Start cell used by reset; this class never assigns these fields, so reset always puts the
	 * block at (0, 0).
	 */
	private int si = 0, sj = 0;
	
	private Level level;
	
	private List<BlockListener> listeners;
	
	/**
	 * Teleport target saved by teleport and applied by moveTeleport.
	 */
	private int ti, tj;
	
	/**
	 * Counts moves begun, incremented in beginMove; teleports do not add to it.
	 */
	private int noMoves;
	
	public Block(Level level){
		this.level = level;
		this.listeners = new ArrayList<BlockListener>();
		reset();
	}
	
	public void reset(){
		i = si;
		j = sj;
		state = State.UP;
		moveDir = Move.NONE;
		moving = false;
		noMoves=0;
	}
	
	public void addListener(BlockListener listener){
		listeners.add(listener);
	}
	
	public int getNoMoves(){
		return noMoves;
	}
	
	public int getI() {
		return i; 
	}

	public int getJ() {
		return j; 
	}
	
	public void setI(int i) {
		this.i = i;
	}

	public void setJ(int j) {
		this.j = j;
	}

	public State getState() {
		return state;
	}
	
	public boolean isMoving(){
		return moving;
	}

	public Move getMoveDir() {
		return moveDir;
	}

	public void moveUp() {
		// Only records the direction; nothing moves until applyMove, and a later request made
		// before that replaces it.
		if (!moving && !hasWindowUp()) {
			moveDir = Move.UP;
		}
	}
	
	public void moveDown() {
		if (!moving && !hasWindowDown()) {
			moveDir = Move.DOWN;
		}
	}
	
	public void moveLeft() {
		if (!moving && !hasWindowLeft()) {
			moveDir = Move.LEFT;
		}
	}
	
	public void moveRight() {
		if (!moving && !hasWindowRight()) {
			moveDir = Move.RIGHT;
		}
	}
	
	public void applyMove() {
		// Ignored when no direction is pending or a move is already running, so each request
		// starts at most one move.
		if(moveDir != Move.NONE && !moving){
			beginMove();
		}
	}
	
	protected void beginMove(){
		moving = true;
		noMoves++;
		for(BlockListener listener : listeners){
			listener.beginMove(getState(), moveDir);
		}
	}
	
	public void doneMove(){
		// updateState reads moveDir, so it must run before moveDir is cleared; listeners then get
		// the new orientation.
		updateState();
		moving = false;
		moveDir = Move.NONE;
		for(BlockListener listener : listeners){
			listener.endMove(getState());
		}
	}
	
	public void fail(boolean begin){
		for(BlockListener listener : listeners){
			listener.failBlock(getState(), begin);
		}
	}
	
	public void advance(boolean begin){
		for(BlockListener listener : listeners){
			listener.advanceBlock(begin);
		}
	}
	
	/**
	 * Setting moving makes every move request fail until doneMove clears it; the position changes
	 * only when moveTeleport runs.
	 */
	public void teleport(Object2D o){
		ti = o.getI();
		tj = o.getJ();
		moving = true;
		for(BlockListener listener : listeners){
			listener.teleportBlock(true);
		}
	}
	
	/**
	 * Jumps to the saved cell and keeps the current orientation; it does not clear moving.
	 */
	public void moveTeleport(){
		i = ti;
		j = tj;
		for(BlockListener listener : listeners){
			listener.teleportBlock(false);
		}
	}
	
	/**
	 * Walls come from the plate grid: a plate's V window lies on its left edge and its H window on
	 * its top edge, as each direction's neighbour checks show. A lying block checks every covered
	 * cell plus one extra plate; for example, NS at (2, 3) moving left checks V on (2, 3) and (3,
	 * 3) and H on (3, 2).
	 */
	protected boolean hasWindowLeft(){
		boolean result = false;
		if (getState() == State.UP) {
			result = level.getPlate(getI(), getJ()).hasWindowV();
		} else if (getState() == State.NS) {
			if (level.getPlate(getI(), getJ()).hasWindowV()
					|| level.getPlate(getI() + 1, getJ()).hasWindowV()
					|| level.getPlate(getI() + 1, getJ() - 1).hasWindowH()) {
				result = true;
			}
		} else if (getState() == State.WE) {
			result = level.getPlate(getI(), getJ()).hasWindowV();
		}
		return result;
	}
	
	protected boolean hasWindowRight(){
		boolean result = false;
		if (getState() == State.UP) {
			result = level.getPlate(getI(), getJ() + 1).hasWindowV();
		} else if (getState() == State.NS) {
			if (level.getPlate(getI(), getJ() + 1).hasWindowV() 
					|| level.getPlate(getI() + 1, getJ() + 1).hasWindowV()
					|| level.getPlate(getI() + 1, getJ() + 1).hasWindowH()) {
				result = true;
			}
		} else if (getState() == State.WE) {
			result = level.getPlate(getI(), getJ() + 2).hasWindowV();
		}
		return result;
	}
	
	protected boolean hasWindowUp(){
		boolean result = false;
		if(getState() == State.UP){
			result = level.getPlate(getI(), getJ()).hasWindowH();
		}else if (getState() == State.NS) {
			result = level.getPlate(getI(), getJ()).hasWindowH();
		} else if (getState() == State.WE) {
			if(level.getPlate(getI(), getJ()).hasWindowH() 
					|| level.getPlate(getI(), getJ() + 1).hasWindowH()
					|| level.getPlate(getI() - 1, getJ() + 1).hasWindowV()){
				result = true;
			}
		}
		return result;
	}
	
	protected boolean hasWindowDown(){
		boolean result = false;
		if(getState() == State.UP){
			result = level.getPlate(getI() + 1, getJ()).hasWindowH();
		}else if (getState() == State.NS) {
			result = level.getPlate(getI() + 2, getJ()).hasWindowH();
		} else if (getState() == State.WE) {
			if(level.getPlate(getI() + 1, getJ()).hasWindowH() 
					|| level.getPlate(getI() + 1, getJ() + 1).hasWindowH()
					|| level.getPlate(getI() + 1, getJ() + 1).hasWindowV()){
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Rolls the block in moveDir. Tipping an upright block lays it beyond its cell: RIGHT from j=5
	 * gives WE at j=6, LEFT gives WE at j=3, covering 3 and 4. Tipping a lying block up lands past
	 * the pair: NS at i=2 moving DOWN stands at i=4. Rolling sideways shifts the block one cell
	 * and keeps its state.
	 */
	private void updateState(){
		switch (state) {
		case UP:
			if (moveDir == Move.RIGHT) {
				j += 1;
				state = State.WE;
			} else if (moveDir == Move.DOWN) {
				i += 1;
				state = State.NS;
			} else if (moveDir == Move.LEFT) {
				j -= 2;
				state = State.WE;
			} else if (moveDir == Move.UP) {
				i -= 2;
				state = State.NS;
			}
			break;
		case NS:
			if (moveDir == Move.UP) {
				i -= 1;
				state = State.UP;
			} else if (moveDir == Move.DOWN) {
				i += 2;
				state = State.UP;
			} else if (moveDir == Move.LEFT) {
				j -= 1;
			} else if (moveDir == Move.RIGHT) {
				j += 1;
			}
			break;
		case WE:
			if (moveDir == Move.LEFT) {
				j -= 1;
				state = State.UP;
			} else if (moveDir == Move.RIGHT) {
				j += 2;
				state = State.UP;
			} else if (moveDir == Move.DOWN) {
				i += 1;
			} else if (moveDir == Move.UP) {
				i -= 1;
			}
			break;
		default:
			break;
		}
	}
}
