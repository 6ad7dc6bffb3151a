/*
 * A 17 by 15 pixel panel holding one "..." button; pressing it clears the status flag, which
 * starts true, and repaints the grid. setValue passes a cell string to that grid's setGridCell
 * with false. Only the constructor taking a grid sets it, so doAction and setValue need that
 * constructor.
 */
package com.torrenix.awt;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Action extends ScsGComponent implements ActionListener {
	private Button abutt = new Button("...");
	private boolean stat = true;

	private ScsGrid grid;

	Action() {
	} // Action

	Action(ScsGrid g) {
		setLayout(null);
		setSize(17, 15);
		grid = g;
		abutt.setSize(17, 15);
		abutt.setLocation(0, 0);
		abutt.addActionListener(this);
		add(abutt);
	} // Action

	public void actionPerformed(ActionEvent e) {
		doAction();
	} // actionPerformed

	void doAction() {
		setStatus(false);
		grid.repaint();
	} // doAction

	boolean getStatus() {
		return stat;
	} // getStatus

	void setStatus(boolean s) {
		stat = s;
	} // setStatus

	public void setValue(int row, int col, String val) {
		grid.setGridCell(row, col, val, false);
	} // setValue

} // Action
