package app.core.client.ui;

import java.util.Vector;

/** Option controls of which one at a time is selected. */
public class ComponentGroup
{
	private final Vector controls = new Vector();

	public void add (OptionControl control)
	{
		controls.addElement (control);
	}

	/** Selects the control pressed last, if any, and clears the others. */
	public void update()
	{
		OptionControl pressed = null;
		for (int i = 0; i < controls.size(); i++) {
			OptionControl control = (OptionControl) controls.elementAt (i);
			if (control.takePress()) {
				pressed = control;
			}
		}
		if (pressed != null) {
			for (int i = 0; i < controls.size(); i++) {
				OptionControl control = (OptionControl) controls.elementAt (i);
				control.setSelected (control == pressed);
			}
		}
	}
}
