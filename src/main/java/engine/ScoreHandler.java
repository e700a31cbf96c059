/*
 * Draws a score as a row of digit images, one per decimal digit, starting at a fixed position. The
 * constructor loads the ten digit images, and DrawScore turns the score into its decimal text and
 * places each digit just right of the previous one.
 */
package engine;

import java.awt.Graphics2D;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class ScoreHandler {
	
	/**
	 * maxDigits acts as a last index, not a count: the loop draws up to maxDigits + 1 characters,
	 * so 123456 shows as 12345.
	 */
	private int maxDigits = 4;
	
	private int x_pos, y_pos;
	
	private Image zero;
	private Image one;
	private Image two;
	private Image three;
	private Image four;
	private Image five;
	private Image six;
	private Image seven;
	private Image eight;
	private Image nine;
	
	public ScoreHandler(int x, int y)
	{
		x_pos = x; y_pos = y;
		LoadFont();
	}
	
	public void DrawScore(Graphics2D g2D, int score)
	{
		// Each call starts from the stored position, so repeated calls draw in the same spot.
		int x = x_pos;int y = y_pos;
		String s = Integer.toString(score);
		
		for(int i = 0; i < s.length() && i <= maxDigits; i++)
		{
			switch(s.charAt(i))
			{
				case '0':
					g2D.drawImage(zero, x, y, null);
					// Each glyph advances x by its own width, so digits of differing width pack
					// without gaps: for 300 at x 50, the first 0 goes at 50 plus the width of the
					// 3.
					x += zero.getWidth(null);
					break;
				case '1':
					g2D.drawImage(one, x, y, null);
					x += one.getWidth(null);
					break;
				case '2':
					g2D.drawImage(two, x, y, null);
					x += two.getWidth(null);
					break;
				case '3':
					g2D.drawImage(three, x, y, null);
					x += three.getWidth(null);
					break;
				case '4':
					g2D.drawImage(four, x, y, null);
					x += four.getWidth(null);
					break;
				case '5':
					g2D.drawImage(five, x, y, null);
					x += five.getWidth(null);
					break;
				case '6':
					g2D.drawImage(six, x, y, null);
					x += six.getWidth(null);
					break;
				case '7':
					g2D.drawImage(seven, x, y, null);
					x += seven.getWidth(null);
					break;
				case '8':
					g2D.drawImage(eight, x, y, null);
					x += eight.getWidth(null);
					break;
				case '9':
					g2D.drawImage(nine, x, y, null);
					x += nine.getWidth(null);
					break;
				default:
					// Any other character, such as the minus sign of a negative score, is drawn as
					// a zero.
					g2D.drawImage(zero, x, y, null);
					x += zero.getWidth(null);
					break;
			}
		}
	}
	
	private void LoadFont()
	{
		// Names resolve against this class's package, under Graphics/font.
		URL url = getClass().getResource("Graphics/font/0.png");
		ImageIcon icon = new ImageIcon(url);
		zero = icon.getImage();
		
		url = getClass().getResource("Graphics/font/1.png");
		icon = new ImageIcon(url);
		one = icon.getImage();
		
		url = getClass().getResource("Graphics/font/2.png");
		icon = new ImageIcon(url);
		two = icon.getImage();
		
		url = getClass().getResource("Graphics/font/3.png");
		icon = new ImageIcon(url);
		three = icon.getImage();
		
		url = getClass().getResource("Graphics/font/4.png");
		icon = new ImageIcon(url);
		four = icon.getImage();
		
		url = getClass().getResource("Graphics/font/5.png");
		icon = new ImageIcon(url);
		five = icon.getImage();
		
		url = getClass().getResource("Graphics/font/6.png");
		icon = new ImageIcon(url);
		six = icon.getImage();
		
		url = getClass().getResource("Graphics/font/7.png");
		icon = new ImageIcon(url);
		seven = icon.getImage();
		
		url = getClass().getResource("Graphics/font/8.png");
		icon = new ImageIcon(url);
		eight = icon.getImage();
		
		url = getClass().getResource("Graphics/font/9.png");
		icon = new ImageIcon(url);
		nine = icon.getImage();
	}
}
