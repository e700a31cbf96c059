/*
 * Tests the game either by running its own loop on a second thread or by calling initialize,
 * GameBegin, update and draw directly, then checking fields, the back buffer and screen pixels.
 * Keys are fed by calling the game's input listener with built KeyEvents, so held keys change at
 * once and with no real keyboard. Expected colours are pixel (0,0) of the same images the game
 * loads. After each test, close ends any running loop with Escape and disposes the window.
 */
package engine;

import static org.junit.Assert.*;

import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.After;
import org.junit.Test;

// Needs a display: run under xvfb-run where there is none.
public class GameTest {

	/**
	 * JUnit builds a new test instance per test, so each test starts from its own Game.
	 */
	private Game game = new Game();
	private Thread loop;

	@After
	public void close() throws Exception {
		// loop stays null in tests that never start it, so there is no thread to stop.
		if (loop != null) {
			press(KeyEvent.VK_ESCAPE);
			// The join is bounded at five seconds so a loop that ignores Escape cannot hang the
			// suite.
			loop.join(5000);
		}
		game.dispose();
	}

	// Runs the game loop as main does, once its window is up.
	private void startLoop() throws Exception {
		loop = new Thread(game::run);
		loop.start();
		// A non-null input marks the window as ready; checking isAlive ends the wait if run exits
		// first.
		while (game.input == null && loop.isAlive()) {
			Thread.sleep(10);
		}
	}

	// Sets the game up and begins play without the loop.
	private Player begin() throws Exception {
		game.initialize();
		game.GameBegin();
		return player();
	}

	private Player player() throws Exception {
		// The player is read by reflection because the test cannot reach that field directly.
		Field f = Game.class.getDeclaredField("player");
		f.setAccessible(true);
		return (Player) f.get(game);
	}

	private void press(int keyCode) {
		// The event goes straight to the listener rather than through the AWT queue, so the key
		// counts as held before the next update.
		game.input.keyPressed(new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	private void release(int keyCode) {
		game.input.keyReleased(new KeyEvent(game, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	private static int colour(String image) throws Exception {
		return ImageIO.read(Game.class.getResource("Graphics/" + image)).getRGB(0, 0);
	}

	private static Image image(String name) {
		return new ImageIcon(Game.class.getResource("Graphics/" + name)).getImage();
	}

	@Test
	public void startShowsTheTitleCardIn800x600() throws Exception {
		startLoop();
		// This gives the loop time to paint before the screen is sampled.
		Thread.sleep(300);
		assertEquals(" Garlic Man Gets High! ", game.getTitle());
		Insets in = game.getInsets();
		// Insets are subtracted so that only the drawable client area is measured.
		assertEquals(800, game.getWidth() - in.left - in.right);
		assertEquals(600, game.getHeight() - in.top - in.bottom);
		Point at = game.getLocationOnScreen();
		// The pixel at the centre of the client area, (400,300), must match the title card's
		// colour.
		assertEquals(colour("title_card.png"), new Robot().getPixelColor(at.x + in.left + 400, at.y + in.top + 300).getRGB());
	}

	@Test
	public void spaceBeginsPlay() throws Exception {
		game = new Game() {
			// Ends the loop at its first update, so the world stays as Space left it.
			protected void update(double deltaTime) {
				isRunning = false;
			}
		};
		startLoop();
		press(KeyEvent.VK_SPACE);
		loop.join(5000);
		Player p = player();
		assertEquals(new Point(390, 400), new Point(p.x(), p.y()));
		assertEquals(-0.1, p.gravity, 0);
		assertEquals(new Point(30, 30), new Point(game.drugs.get(0).x(), game.drugs.get(0).y()));
	}

	@Test
	public void drugsFallAtTheirOwnSpeedAndAppearAboveTheView() throws Exception {
		begin();
		int sinceSpawn = 0;
		for (int tick = 0; tick < 100; tick++) {
			Map<Drug, Integer> before = new HashMap<Drug, Integer>();
			for (Drug d : game.drugs) {
				before.put(d, d.y());
			}
			game.update(0.16);
			sinceSpawn++;
			for (Drug d : game.drugs) {
				if (before.containsKey(d)) {
					// The cast truncates the move: a Speed of 15 moves int(2.4) = 2 pixels per
					// tick.
					assertEquals(before.get(d) + (int) (d.Speed * 0.16), d.y());
				} else {
					assertEquals(-30, d.y());
					assertTrue(d.x() >= 20 && d.x() < 770);
					// A new drug must appear between 5 and 29 ticks after the last one.
					assertTrue(sinceSpawn >= 5 && sinceSpawn <= 29);
					sinceSpawn = 0;
				}
			}
		}
		assertTrue(sinceSpawn <= 29);

		Set<Image> images = new HashSet<Image>();
		for (int i = 0; i < 300; i++) {
			Drug d = new Drug(0, 0);
			assertTrue(d.Speed >= 15 && d.Speed <= 74);
			images.add(d.getImage());
		}
		// Across 300 drugs, all three images must appear and no other.
		assertEquals(Set.of(image("drug1.png"), image("drug2.png"), image("drug3.png")), images);
	}

	@Test
	public void kickRisesThenGravityPullsDownAtMostFourPixelsATick() {
		Player p = new Player(390, 400);
		p.propel(0.1);
		p.Tick(0.16);
		// The kick moves the player up from 400 to 396 on the first tick.
		assertEquals(396, p.y());
		int fall = -4;
		for (int i = 0; i < 200; i++) {
			int y = p.y();
			p.Tick(0.16);
			// Each tick's move is at least the previous move and at most 4 pixels down, so the
			// fall only speeds up and is capped.
			assertTrue(p.y() - y >= fall && p.y() - y <= 4);
			fall = p.y() - y;
		}
		assertEquals(4, fall);
		assertEquals(p.terminal, p.gravity, 0);
		p.propel(0.1);
		assertEquals(-0.1, p.gravity, 0);
	}

	@Test
	public void arrowsAndADSteerEightPixelsWhileHeld() throws Exception {
		Player p = begin();
		int[][] steps = { { KeyEvent.VK_RIGHT, 8 }, { KeyEvent.VK_D, 8 }, { KeyEvent.VK_LEFT, -8 }, { KeyEvent.VK_A, -8 } };
		for (int[] step : steps) {
			int x = p.x();
			press(step[0]);
			game.update(0.16);
			game.update(0.16);
			// Two updates with the key held move the player 16 pixels; after release, the next
			// update leaves x unchanged.
			assertEquals(x + 2 * step[1], p.x());
			release(step[0]);
			game.update(0.16);
			assertEquals(x + 2 * step[1], p.x());
		}
	}

	@Test
	public void touchingADrugCollectsIt() throws Exception {
		Player p = begin();
		// The drug is placed 50 pixels right of and below the player, close enough to overlap.
		Drug d = new Drug(p.x() + 50, p.y() + 50);
		game.drugs.add(d);
		game.update(0.16);
		assertEquals(1, game.drugs.size());
		assertFalse(game.drugs.contains(d));
		assertEquals(100, game.score);
		assertEquals(-0.1, p.gravity, 0);

		Actor a = new Actor(0, 0);
		// Actors 94 pixels apart do not collide, but 93 pixels apart they do.
		assertFalse(a.isCollision(new Actor(94, 0)));
		assertTrue(a.isCollision(new Actor(93, 93)));
	}

	@Test
	public void scoreIsDrawnFrom50x50AsAtMostFiveDigits() throws Exception {
		begin();
		game.score = 1234567;
		game.draw();
		for (int i = 0; i < 5; i++) {
			assertEquals(colour("font/" + (i + 1) + ".png"), game.backBuffer.getRGB(50 + 24 * i, 50));
		}
		// From 1234567, only 12345 is drawn, so no 6 appears in the sixth slot.
		assertNotEquals(colour("font/6.png"), game.backBuffer.getRGB(50 + 24 * 5 + 12, 66));
	}

	@Test
	public void fallingBelowTheViewStopsTheWorldUnderTheTitleCard() throws Exception {
		Player p = begin();
		// A y of 700 is below the 600-pixel view.
		p.setY(700);
		game.update(0.16);
		assertTrue(game.gameOver);
		int playerY = p.y(), drugY = game.drugs.get(0).y();
		game.update(0.16);
		assertEquals(playerY, p.y());
		assertEquals(drugY, game.drugs.get(0).y());
		game.draw();
		assertEquals(colour("title_card.png"), game.backBuffer.getRGB(400, 300));
	}

	@Test
	public void escapeEndsTheLoopAndHidesTheWindow() throws Exception {
		startLoop();
		press(KeyEvent.VK_ESCAPE);
		loop.join(5000);
		assertFalse(loop.isAlive());
		assertFalse(game.isVisible());
	}

	@Test
	public void hitStopsAtZeroAndActorLoadsItsImage() {
		Player p = new Player(0, 0);
		p.hit();
		assertEquals(99, p.getHealth());
		for (int i = 0; i < 100; i++) {
			p.hit();
		}
		// Health falls by one per hit and stops at zero after more than 100 hits.
		assertEquals(0, p.getHealth());
		assertEquals(94, new Actor(0, 0, "Graphics/drug1.png").getImage().getWidth(null));
	}
}
