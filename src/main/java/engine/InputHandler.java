package engine;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class InputHandler implements KeyListener {

	// Codes of the keys held now. Events arrive on the AWT thread and the game loop reads them.
	private Set<Integer> keysDown = ConcurrentHashMap.newKeySet();

	public InputHandler(Component c) {
		c.addKeyListener(this);
	}

	public boolean isKeyDown(int keyCode) {
		return keysDown.contains(keyCode);
	}

	public void keyPressed(KeyEvent e) {
		keysDown.add(e.getKeyCode());
	}

	public void keyReleased(KeyEvent e) {
		keysDown.remove(e.getKeyCode());
	}

	public void keyTyped(KeyEvent e) {
	}
}
