/*
 * Runs a falling-pickup game in a Swing window. A frame-capped loop shows a title screen until
 * Space is pressed, then each frame updates the player and pickups and redraws the scene. Touching
 * a pickup removes it, adds 100 points and bounces the player up, while falling below the window
 * ends the game and freezes the world under an overlay. Drawing goes to an off-screen buffer that
 * is copied into the frame, and Escape ends the loop.
 */
package engine;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

@SuppressWarnings("serial")
public class Game extends JFrame {

	private boolean DEBUG = false;

	protected int windowWidth = 800;
	protected int windowHeight = 600;
	protected static final int TileSize = 32;

	protected Insets insets;

	Random rand = new Random();

	protected static final int LEFT = 1;
	protected static final int RIGHT = 2;
	protected static final int UP = 3;
	protected static final int DOWN = 4;

	protected InputHandler input;
	protected ScoreHandler score_handler;
	protected int score;

	// Game Loop variables:
	protected final int fps_cap = 60;
	protected int fpscount = 0;
	protected int secondsElapsed = 0;
	protected boolean isRunning = true;

	protected BufferedImage backBuffer;

	boolean gameBegun = false;
	boolean gameOver = false;
	Image gameOverImage;

	private Player player;
	private Image ground;
	private Image high;

	private int spawnTimer = 0;
	/**
	 * spawnMin and spawnMax give a spawn delay of spawnMin to spawnMin + spawnMax - 1 frames, here
	 * 5 to 29.
	 */
	private int spawnMax = 25;
	private int spawnMin = 5;
	private int spawnTime = 0;
	
	ArrayList<Drug> drugs = new ArrayList<Drug>();

	public static void main(String[] args) {
		new Game().run();
		System.exit(0);
	}

	public void run() {
		initialize();
		load_graphics();

		int fpsc = 0;
		double start = System.currentTimeMillis();
		double end = System.currentTimeMillis();

		double fps_count_timer = 0; // 1-second FPS count timer.
		double deltaTime = 0;

		while (isRunning) {
			long time = System.currentTimeMillis();

			start = System.currentTimeMillis();

			
			// The measured frame time is multiplied by 10 before update, so a 16 ms frame gives
			// 0.16 to the movement code.
			if(gameBegun) {
				// Update:
				update(deltaTime * 10);
				// Render:
				draw();
			}
			else {
				menuRender();
				
				if(input.isKeyDown(KeyEvent.VK_SPACE))
				{
					gameBegun = true;
					GameBegin();
				}
			}
				

			// 1000 / fps_cap is integer division, giving 16 ms; whatever the frame's work did not
			// use is slept away, and a slow frame skips the sleep.
			time = (1000 / fps_cap) - (System.currentTimeMillis() - time);

			if (time > 0) {
				try {
					Thread.sleep(time);
				} catch (Exception e) {
				}
			}

			fps_count_timer += deltaTime;
			fpsc++;
			if (fps_count_timer >= 1) {
				fps_count_timer = 0;
				fpscount = fpsc;
				secondsElapsed++;
				fpsc = 0;
			}

			end = System.currentTimeMillis();
			// deltaTime spans from start through the sleep, in seconds, and is used by the next
			// frame; the first frame gets 0.
			deltaTime = (end - start) / 1000;

			// ESCAPE KEY to EXIT GAME
			if (input.isKeyDown(KeyEvent.VK_ESCAPE)) {
				isRunning = false;
			}
		}

		setVisible(false);
	}

	protected void initialize() {
		windowInit();
	}

	protected void windowInit() {
		this.setTitle(" Garlic Man Gets High! ");
		this.setSize(windowWidth, windowHeight);
		this.setResizable(false);
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		this.setLocationRelativeTo(null);
		this.setVisible(true);
		
		URL url = getClass().getResource("Graphics/title_card.png");
		ImageIcon icon = new ImageIcon(url);
		gameOverImage = icon.getImage();

		// Insets are read after setVisible, once the frame is showing, and the frame is then
		// enlarged so its inner area is exactly windowWidth by windowHeight.
		insets = this.getInsets();
		this.setSize(insets.left + windowWidth + insets.right, insets.top
				+ windowHeight + insets.bottom);

		backBuffer = new BufferedImage(windowWidth, windowHeight,
				BufferedImage.TYPE_INT_RGB);

		input = new InputHandler(this);
		score_handler = new ScoreHandler(50, 50);
	}

	protected void GameBegin() {
		player = new Player(390, 400);
		// A starting propel makes the player rise first instead of falling straight away.
		player.propel(0.1);
		Random r = new Random();
		spawnTime = r.nextInt(spawnMax) + spawnMin;
		Drug drug = new Drug(30,30);
		drugs.add(drug);
	}

	protected void update(double deltaTime) {
		// After game over the world stops changing, but draw still runs and shows the overlay
		// until Escape.
		if(gameOver) {
			return;
		}
		for(int i = 0; i < drugs.size(); i++) {
			drugs.get(i).Tick(deltaTime);
		}
		spawnTimer++;
		
		if (spawnTimer >= spawnTime) {
			spawnTimer = 0;
			Random r = new Random();
			spawnTime = r.nextInt(spawnMax) + spawnMin;
				
			// New pickups appear at x 20 to 769 and y -30, just above the visible area.
			Drug newDrug = new Drug(r.nextInt(750) + 20, -30);
			drugs.add(newDrug);
		}
		
		player.Tick(deltaTime);
		// Game over once the player's top edge passes below the 600-pixel window.
		if(player.y() >= 601)
		{
			gameOver = true;
		}
		isWorldCollision(player);
		
		if(input.isKeyDown(KeyEvent.VK_RIGHT) || input.isKeyDown(KeyEvent.VK_D)) {
			player.move(RIGHT, deltaTime);
		}
		if(input.isKeyDown(KeyEvent.VK_LEFT) || input.isKeyDown(KeyEvent.VK_A)) {
			player.move(LEFT, deltaTime);
		}
	}

	// Draw world:
	public Graphics2D buildWorld(Graphics2D bbg) {
		// Pickups are drawn unscaled at their top-left corner, while the player goes through
		// drawScaledImage.
		bbg.drawImage(ground, 0, 0, null);
		
		for(int i = 0; i < drugs.size(); i++) {
			bbg.drawImage(drugs.get(i).getImage(), drugs.get(i).x(), drugs.get(i).y(), null);
		}
		
		bbg = player.drawScaledImage(bbg);
		return bbg;
	}

	protected void draw() {
		Graphics2D g = (Graphics2D) this.getGraphics();
		Graphics2D bbg = (Graphics2D) backBuffer.getGraphics();

		bbg.setColor(Color.BLACK);
		bbg.fillRect(0, 0, windowWidth, windowHeight);

		bbg = buildWorld(bbg);
		bbg.drawImage(high, 20, 20, this);
		
		score_handler.DrawScore(bbg, score);

		if(DEBUG)
		{
			bbg = DrawDebugInformation(bbg);
		}
		
		// The overlay is drawn last so it covers everything else.
		if (gameOver) {
			bbg.drawImage(gameOverImage, 0, 0, this);
		}

		// The finished buffer is copied to the frame offset by the insets so it lands inside the
		// borders.
		g.drawImage(backBuffer, insets.left, insets.top, this);
		bbg.dispose();
		g.dispose();
	}
	
	Graphics2D DrawDebugInformation(Graphics2D bbg)
	{
		bbg.setColor(Color.BLACK);
		bbg.drawString("FPS: " + fpscount, 25, 60);
		bbg.drawString("SECONDS: " + secondsElapsed, 25, 75);
		bbg.drawRect(player.getBoundingBox().x, player.getBoundingBox().y,
				player.getBoundingBox().width,player.getBoundingBox().height);
		
		return bbg;
	}
	
	public boolean isWorldCollision(Actor actor)
	{
		for(int i = 0; i < drugs.size(); i++)
		{
			if(drugs.get(i).isCollision(player))
			{
				drugs.remove(i);
				score += 100;
				// propel sets gravity to -0.1, so the following ticks move the player upward.
				player.propel(0.1);
			}
		}
		return false;
	}

	private void menuRender() {
		Graphics2D g = (Graphics2D) this.getGraphics();
		Graphics2D bbg = (Graphics2D) backBuffer.getGraphics();

		bbg.setColor(Color.BLACK);
		bbg.fillRect(0, 0, windowWidth, windowHeight);

		bbg.drawImage(gameOverImage, 0, 0, this);

		g.drawImage(backBuffer, insets.left, insets.top, this);
		bbg.dispose();
		g.dispose();
	}

	private void load_graphics() {
		URL url = getClass().getResource("Graphics/layout.png");
		ImageIcon icon = new ImageIcon(url);
		ground = icon.getImage();
		
		url = getClass().getResource("Graphics/highl.png");
		icon = new ImageIcon(url);
		high = icon.getImage();
	}
}
