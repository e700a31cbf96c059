/*
 * Holds a sprite's position, a size used for collisions and an image, with box overlap tests and
 * scaled drawing. The collision box starts at x,y and spans width by height, while drawScaledImage
 * centers the scaled image on that box, so the drawn picture and the box can differ.
 */
package engine;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.net.URL;

import javax.swing.ImageIcon;

public class Actor {

	protected int height = 94;
	protected int width = 94;
	protected double SCALE_X = 1.0;
	protected double SCALE_Y = 1.0;
	protected int x;
	protected int y;
	protected Image image;
	
	public Actor(int x, int y) {
		this.x = x;
		this.y = y;
		image = null;
	}
	
	public Actor(int x, int y, String fn) {
		this.x = x;
		this.y = y;
		// A relative name resolves against this class's package.
		URL url = getClass().getResource(fn);
		ImageIcon icon = new ImageIcon(url);
		image = icon.getImage();
	}
	
	// REQUIRED ACCESSORS:
	public Image getImage() { return image; }
	public void setImage(Image img) { this.image = img; }
	public int x() { return x; }
	public int y() { return y; }
	public int width() { return width; }
	public int height() { return height; }
	
	// REQUIRED MUTATORS:
	public void setX(int x) { this.x = x; }
	public void setY(int y) { this.y = y; }
	public void setwidth(int w) { this.width = w; }
	public void setheight(int h) { this.height = h; }
	
	// Is this colliding with another object?
	public boolean isCollision(Actor actor) {
		return getBoundingBox().intersects(actor.getBoundingBox());
	}

	// Used to determine the rectangular area the Actor takes up.
	public Rectangle getBoundingBox() {
		return new Rectangle(x(), y(), width(), height());
	}

	// Scaled image drawing.
	public Graphics2D drawScaledImage(Graphics2D g2D) {
		AffineTransform xform = new AffineTransform();
		// For x 100, width 94, image width 60 and scale 1, image_x is 100 - 30 + 47 = 117, which
		// centers the image on the box; the halving is integer division done before scaling.
		int image_x = (int) (x - (image.getWidth(null) / 2 * SCALE_X) + (this.width() / 2));
		int image_y = (int) (y - (image.getHeight(null) / 2 * SCALE_Y) + (this.height() / 2));
		xform.translate(image_x, image_y);
		xform.scale(SCALE_X, SCALE_Y);
		g2D.drawImage(image, xform, null);
		return g2D;
	}
}
