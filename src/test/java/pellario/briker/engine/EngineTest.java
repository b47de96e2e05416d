/*
 * Plain JUnit tests of the block and plate rules, with no Android runtime. Helpers build a block
 * at a cell, optionally rolled once to lie, and plates from their one-letter codes through
 * PlateFactory; the listener records every PlateEvent a plate reports. Tests call the plates'
 * begin and end support methods, for a block standing on one plate or lying across two, and check
 * the result, the events and the block's pending move.
 */
package pellario.briker.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import pellario.briker.levels.Level;

public class EngineTest {

	private final List<PlateEvent> events = new ArrayList<PlateEvent>();
	private final PlateListener listener = new PlateListener() {
		public void plateAction(PlateEvent event) {
			events.add(event);
		}
	};

	/**
	 * With a lie given, the block is rolled once from (i, j); RIGHT from (0, -1) leaves it lying
	 * west-east at j 0, covering j 0 and 1.
	 */
	private static Block block(Block.Move lie, int i, int j) {
		Block block = new Block(new Level());
		block.setI(i);
		block.setJ(j);
		if (lie != null)
			roll(block, lie);
		return block;
	}

	private static void roll(Block block, Block.Move move) {
		if (move == Block.Move.LEFT) block.moveLeft();
		else if (move == Block.Move.RIGHT) block.moveRight();
		else if (move == Block.Move.UP) block.moveUp();
		else block.moveDown();
		// Asking, applying and ending the move in turn completes one roll and counts it in
		// getNoMoves.
		block.applyMove();
		block.doneMove();
	}

	private static Plate plate(char kind, int i, int j) {
		return PlateFactory.newPlate(kind, i, j);
	}

	@Test
	public void woodRefusesAStandingBlockAndReportsIt() {
		Plate wood = plate('w', 0, 0);
		wood.setListener(listener);
		// Wood holds half of a lying block but not an upright one, and reports WoodBreak as its
		// first event.
		assertFalse(wood.beginSupportFull(block(null, 0, 0)));
		assertTrue(wood.beginSupportHalf(block(Block.Move.RIGHT, 0, -1), plate('n', 0, 1)));
		assertEquals(PlateEvent.WoodBreak, events.get(0));
	}

	@Test
	public void fragileHoldsOnceUntilReset() {
		Plate fragile = plate('f', 0, 0);
		// reset puts the plate in its unbroken state; after one full hold ends, FragileBreak is
		// reported and it holds nothing until reset again.
		fragile.reset();
		fragile.setListener(listener);
		Block block = block(null, 0, 0);
		assertTrue(fragile.beginSupportFull(block));
		assertTrue(fragile.endSupportFull(block));
		assertEquals(PlateEvent.FragileBreak, events.get(0));
		assertFalse(fragile.beginSupportFull(block));
		assertFalse(fragile.endSupportHalf(block, plate('n', 0, 1)));
		fragile.reset();
		assertTrue(fragile.beginSupportFull(block));
	}

	@Test
	public void switchTogglesItsBridgesWhichHoldOnlyWhenActive() {
		BridgePlate bridge = (BridgePlate) plate('B', 0, 1);
		bridge.reset();
		BridgeSwitchPlate bridgeSwitch = (BridgeSwitchPlate) plate('b', 0, 0);
		bridgeSwitch.addDest(bridge);
		Block block = block(null, 0, 1);
		assertFalse(bridge.beginSupportFull(block));

		// A block standing on the switch turns its bridges on, so the bridge then holds fully and
		// by half; a second stand turns them off.
		assertTrue(bridgeSwitch.beginSupportFull(block(null, 0, 0)));
		assertTrue(bridge.beginSupportFull(block));
		assertTrue(bridge.endSupportHalf(block, plate('n', 0, 2)));

		bridgeSwitch.beginSupportFull(block(null, 0, 0));
		assertFalse(bridge.beginSupportHalf(block, plate('n', 0, 2)));
		assertFalse(bridge.endSupportFull(block));
	}

	@Test
	public void springPushesAHalfLyingBlockTowardsItsOtherHalf() {
		Plate spring = plate('s', 0, 1);
		spring.setListener(listener);
		// Rolled RIGHT from (0, 0) the block lies at j 1 and 2, so the spring at (0, 1) holds its
		// left half and pushes it right, towards (0, 2); from (0, -1) it lies at j 0 and 1 and is
		// pushed left.
		Block leftHalf = block(Block.Move.RIGHT, 0, 0);
		assertTrue(spring.beginSupportHalf(leftHalf, plate('n', 0, 2)));
		assertEquals(Block.Move.RIGHT, leftHalf.getMoveDir());

		Block rightHalf = block(Block.Move.RIGHT, 0, -1);
		spring.beginSupportHalf(rightHalf, plate('n', 0, 0));
		assertEquals(Block.Move.LEFT, rightHalf.getMoveDir());

		Block topHalf = block(Block.Move.DOWN, -1, 1);
		spring.beginSupportHalf(topHalf, plate('n', 1, 1));
		assertEquals(Block.Move.DOWN, topHalf.getMoveDir());
		assertEquals(3, events.size());

		Block onTwoSprings = block(Block.Move.RIGHT, 0, 0);
		spring.beginSupportHalf(onTwoSprings, plate('s', 0, 2));
		assertEquals(Block.Move.NONE, onTwoSprings.getMoveDir());
	}

	@Test
	public void teleportMovesTheBlockToItsFirstDestination() {
		TeleportPlate teleport = (TeleportPlate) plate('t', 0, 0);
		teleport.addDest(plate('n', 4, 5));
		teleport.addDest(plate('n', 2, 2));
		Block block = block(null, 0, 0);
		// The teleport starts a move, and moveTeleport takes the block to the first destination
		// added, (4, 5), not the second.
		assertTrue(teleport.beginSupportFull(block));
		assertTrue(block.isMoving());
		block.moveTeleport();
		assertEquals(4, block.getI());
		assertEquals(5, block.getJ());
	}

	@Test
	public void aHoleNeverHolds() {
		Plate hole = plate(' ', 0, 0);
		Block block = block(null, 0, 0);
		assertFalse(hole.beginSupportFull(block));
		assertFalse(hole.beginSupportHalf(block, plate('n', 0, 1)));
		assertFalse(hole.endSupportFull(block));
		assertFalse(hole.endSupportHalf(block, plate('n', 0, 1)));
		assertEquals(null, PlateFactory.newPlate('x', 0, 0));
	}

	@Test
	public void blockRollsBetweenStandingAndLying() {
		Block block = block(null, 3, 4);
		Block.Move[] moves = { Block.Move.RIGHT, Block.Move.RIGHT, Block.Move.UP, Block.Move.RIGHT,
				Block.Move.UP, Block.Move.DOWN, Block.Move.DOWN, Block.Move.LEFT, Block.Move.DOWN,
				Block.Move.UP, Block.Move.LEFT, Block.Move.DOWN, Block.Move.LEFT, Block.Move.UP,
				Block.Move.LEFT };
		// Expected state, i and j after each roll: upright at (3, 4), RIGHT gives WE at (3, 5),
		// covering j 5 and 6, and RIGHT again stands it at j 7.
		String[] states = { "WE 3 5", "UP 3 7", "NS 1 7", "NS 1 8", "UP 0 8", "NS 1 8", "UP 3 8",
				"WE 3 6", "WE 4 6", "WE 3 6", "UP 3 5", "NS 4 5", "NS 4 4", "UP 3 4", "WE 3 2" };
		for (int k = 0; k < moves.length; k++) {
			roll(block, moves[k]);
			assertEquals(states[k], block.getState() + " " + block.getI() + " " + block.getJ());
		}
		assertEquals(moves.length, block.getNoMoves());
	}

	@Test
	public void windowsStopMovesAcrossThemAndBreakUnderALyingBlock() {
		List<List<Plate>> rows = new ArrayList<List<Plate>>();
		for (int i = 0; i < 4; i++) {
			List<Plate> row = new ArrayList<Plate>();
			for (int j = 0; j < 4; j++)
				row.add(plate('n', i, j));
			rows.add(row);
		}
		Level level = new Level();
		level.setMat(rows);
		// The vertical window on (1, 2) stops the upright block at (1, 1) rolling right and the
		// horizontal one on (1, 1) stops it rolling up, while down stays open.
		level.getPlate(1, 2).setWindowV(true);
		level.getPlate(1, 1).setWindowH(true);
		Block block = new Block(level);
		block.setI(1);
		block.setJ(1);

		block.moveRight();
		assertEquals(Block.Move.NONE, block.getMoveDir());
		block.moveUp();
		assertEquals(Block.Move.NONE, block.getMoveDir());
		block.moveDown();
		assertEquals(Block.Move.DOWN, block.getMoveDir());

		block.setJ(0);
		roll(block, Block.Move.RIGHT);
		assertEquals(Block.State.WE, block.getState());
		assertFalse(level.getPlate(1, 1).beginSupportHalf(block, level.getPlate(1, 2)));
		assertTrue(level.getPlate(1, 2).beginSupportHalf(block, level.getPlate(1, 1)));

		block.setI(2);
		// Moved to row 2, the lying block still cannot roll up into row 1.
		block.moveUp();
		assertEquals(Block.Move.NONE, block.getMoveDir());
	}

}
