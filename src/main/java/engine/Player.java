/*
 * A gravity-driven sprite: each Tick adds to a downward speed capped at terminal and moves by it,
 * propel replaces that speed with an upward one, and move shifts the sprite by Speed times the
 * given factor. Its size follows its current image so collisions match the sprite.
 */
package engine;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class Player extends Actor {
	
	int direction = 0;
	
	int Speed = 50;
	double gravityStep = 0.010;
	double gravity = 0;
	double terminal = 0.08;
	
	int health = 100;
	
	// Corresponding Images
	private Image up;
	private Image down;
	private Image left;
	private Image right;

	public Player(int x, int y) {
		super(x,y);
		
		URL url = getClass().getResource("Graphics/garlic_clove.png");
		ImageIcon icon = new ImageIcon(url);
		image = icon.getImage();
		down = icon.getImage();
		
		url = getClass().getResource("Graphics/garlic_clove.png");
		icon = new ImageIcon(url);
		left = icon.getImage();
		
		url = getClass().getResource("Graphics/garlic_clove.png");
		icon = new ImageIcon(url);
		right = icon.getImage();
		
		url = getClass().getResource("Graphics/garlic_clove.png");
		icon = new ImageIcon(url);
		up = icon.getImage();
		
		this.height = this.image.getHeight(null);
		this.width = this.image.getWidth(null);
	}

	// Accessors:
	public int getDirection() { return direction; }
	public int getHealth() { return health; }
	
	public void Tick(double deltaTime) { 
		// With Game's factor of 0.16, gravity grows by 0.0016 a tick, so climbing back from -0.1
		// to 0 takes about 63 ticks. The player stays still while the speed lies roughly between
		// -0.02 and 0.02, since 50 times it truncates to 0.
		gravity += gravityStep * deltaTime;
		if(gravity >= terminal) {
			gravity = terminal;
		}
		// DOWN with a negative gravity moves the player up. propel(0.1) gives (int)(50 *
		// -0.1) = -5, so the player rises 5 pixels. At the cap, the player falls 4 pixels per
		// tick.
		move(Game.DOWN, gravity); 
	}
	
	public void propel(double force) {
		gravity = -force;
	}
	
	public void move(int dir, double deltaTime) {
		direction = dir;
		
		// Movement update:
		switch(direction) {
		// Any other code leaves the position unchanged.
		case Game.LEFT:
			x -= (int)(Speed * deltaTime);
			image = left;
			break;
		case Game.RIGHT:
			x += (int)(Speed * deltaTime);
			image = right;
			break;
		case Game.UP:
			y -= (int)(Speed * deltaTime);
			image = up;
			break;
		case Game.DOWN:
			y += (int)(Speed * deltaTime);
			image = down;
			break;
		}
		
		// Size is reread from the new image so the bounding box matches it.
		this.height = this.image.getHeight(null);
		this.width = this.image.getWidth(null);
	}
	
	public void hit() {
		health--;
		if(health < 0) {health = 0;}
	}
}
