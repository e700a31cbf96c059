/*
 * A falling pickup with one of three random sprites and a random fall speed of 15 to 74; its
 * collision box keeps Actor's 94 by 94 default.
 */
package engine;

import java.net.URL;
import java.util.Random;

import javax.swing.ImageIcon;

public class Drug extends Actor {
	
	int Speed = 15;

	public Drug(int x, int y) {
		super(x, y);
		
		Random r = new Random();
		int imageIndex = r.nextInt(3) + 1;
		
		switch(imageIndex) {
			case 1:
				URL url = getClass().getResource("Graphics/drug1.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
				break;
			case 2:
				url = getClass().getResource("Graphics/drug2.png");
				icon = new ImageIcon(url);
				image = icon.getImage();
				break;
			case 3:
				url = getClass().getResource("Graphics/drug3.png");
				icon = new ImageIcon(url);
				image = icon.getImage();
				break;
			default:
				url = getClass().getResource("Graphics/drug2.png");
				icon = new ImageIcon(url);
				image = icon.getImage();
				break;
		}
		
		Speed = r.nextInt(60) + 15;
		
	}
	
	public void Tick(double deltaTime) {
		// With Game's scaled delta of 0.16 and Speed 30 this moves 4 pixels; the cast truncates,
		// so a product below 1 moves nothing.
		y += (int)(Speed * deltaTime); 
	}
}
