/*
 * Builds an AWT panel with one row of option buttons, arranged according to a numeric layout
 * property from the supplied ResourceLoader. The constructor records the order flag and lays out
 * the panel at once. Each layout variant creates its buttons, places them on a GridBagLayout row,
 * groups them in a ComponentGroup, hands that group to the shared TaskRunner and starts it.
 * showLogo and hideLogo then add or remove a logo image in column 0 under a visibility count, but
 * only layout one creates that image.
 */
package app.ui.options;

import app.core.client.ui.ComponentGroup;
import app.core.client.ui.OptionControl;
import app.core.client.ui.TaskRunner;
import app.core.client.config.widgets.ImageView;
import lib.common.resources.ResourceLoader;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.util.Properties;

public class OptionPanel extends Panel
{
/**
 * This instance field reads the static table. Class initialization fills that table before any
 * constructor runs, so declaring the table further down does not matter.
 */
private final String imageKey = OptionPanel.strings[1];

	ResourceLoader settings = null;

	/**
	 * Switches which button goes at each end of the row; each layout swaps its outer buttons by
	 * this flag.
	 */
	private boolean reversed = true;
	/**
	 * Counts showLogo calls minus hideLogo calls. The logo is added when the count reaches 1 and
	 * removed whenever it is zero or below.
	 */
	private int visibleCount;

	/**
	 * Stays null unless layout one ran; with any other layout, showLogo and hideLogo only change
	 * the count.
	 */
	private ImageView logo;

	/**
	 * Inset in pixels; layouts two and three triple it to 15.
	 */
	private final int margin = 5;

	public OptionPanel(ResourceLoader settings, boolean inReversedOrder)
	{
		this.settings = settings;
		this.reversed = inReversedOrder;
		visibleCount = 0;
		logo = null;

		buildLayout();
	}

	/**
	 * Only the call that brings the count to exactly 1 adds the logo, so nested callers do not add
	 * it twice. After extra hides the count is negative: from -2, it takes a third showLogo to
	 * reach 1.
	 */
	public void showLogo()
	{
		visibleCount++;
		if (visibleCount==1 && logo!=null)
		{
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.insets = new Insets(margin,margin,margin,margin);
			constraints.gridy = 0;
			constraints.gridx = 0;
			constraints.weightx = 1.0;
			constraints.anchor = GridBagConstraints.CENTER;
			add(logo, constraints);

			validate();
		}
	}

	/**
	 * Removes the logo and revalidates on every call that leaves the count at zero or below, not
	 * only the first such call.
	 */
	public void hideLogo()
	{
		visibleCount--;
		if (visibleCount<=0)
		{
			if (logo!=null)
				remove(logo);

			validate();
		}
	}

	private void buildLayout()
	{
		Properties props = settings.getProperties();

		// A missing key or a non-numeric value makes parseInt throw. The exception is swallowed,
		// which leaves 0 and so selects the default layout.
		int layoutNum = 0;
		try	{
			layoutNum = Integer.parseInt(props.getProperty(strings[0]));
		} catch (Exception ex) {}

		switch(layoutNum)
		{
			case 1: buildLayoutOne(props); break;
			case 2: buildLayoutTwo(props); break;
			case 3: buildLayoutThree(props); break;

			// Any number other than 2 or 3, including 0 from a failed parse, gives layout one.
			default: buildLayoutOne(props); break;
		}
	}

	/**
	 * Column 0 stays empty so that showLogo can place the logo there. button3 always sits in
	 * column 2, while button1 and button4 trade columns 1 and 3 according to the reversed flag.
	 */
	private void buildLayoutOne(Properties props)
	{
		OptionControl button1 = new ToggleButton(0, props, reversed);
		OptionControl button3 = new ToggleButton(2, props, reversed);
		OptionControl button4 = new ToggleButton(3, props, reversed);
		button1.setSize(240, 20);
		button3.setSize(240, 20);
		button4.setSize(240, 20);

		setLayout(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(margin,margin,margin,margin);
		constraints.gridy = 0;
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;

		// The logo bytes are loaded now, but the ImageView only joins the panel when showLogo adds
		// it.
		String logoStr = props.getProperty(imageKey);
		byte[] logoData = settings.loadBytes(logoStr);
		Image image = Toolkit.getDefaultToolkit().createImage(logoData);
		logo = new ImageView(image);

		constraints = new GridBagConstraints();
		constraints.insets = new Insets(margin,margin,margin,margin);
		constraints.gridy = 0;
		constraints.gridx = 1;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		if (reversed)
			add((Component) button1, constraints);
		else
			add((Component) button4, constraints);

		constraints = new GridBagConstraints();
		constraints.insets = new Insets(margin,margin,margin,margin);
		constraints.gridy = 0;
		constraints.gridx = 2;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		add((Component) button3, constraints);

		constraints = new GridBagConstraints();
		constraints.insets = new Insets(margin,margin,margin,margin);
		constraints.gridy = 0;
		constraints.gridx = 3;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		if (reversed)
			add((Component) button4, constraints);
		else
			add((Component) button1, constraints);

		validate();

		// The same three controls are grouped and registered with TaskRunner after the panel is
		// validated.
		ComponentGroup group = new ComponentGroup();
		group.add(button1);
		group.add(button3);
		group.add(button4);
		TaskRunner.getInstance().addGroup(group);

		TaskRunner.getInstance().start();
	}

	/**
	 * With reversed true, columns 0 to 3 hold button2, button3, button4 and button1; with false,
	 * the order is exactly mirrored. The first three columns stretch horizontally, and the last
	 * keeps its set size.
	 */
	private void buildLayoutTwo(Properties props)
	{
		ToggleButton button1 = new ToggleButton(5, props, reversed);
		CompactButton button2 = new CompactButton(6, props);
		CompactButton button3 = new CompactButton(9, props);
		CompactButton button4 = new CompactButton(10, props);
		button1.setSize(200, 20);
		button2.setSize(120, 20);
		button3.setSize(120, 20);
		button4.setSize(120, 20);

		setLayout(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(3*margin,3*margin,3*margin,3*margin);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridy = 0;
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		if (reversed)
			add(button2, constraints);
		else
			add(button1, constraints);

		constraints = new GridBagConstraints();
		constraints.insets = new Insets(3*margin,3*margin,3*margin,3*margin);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridy = 0;
		constraints.gridx = 1;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		if (reversed)
			add(button3, constraints);
		else
			add(button4, constraints);

		constraints = new GridBagConstraints();
		constraints.insets = new Insets(3*margin,3*margin,3*margin,3*margin);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridy = 0;
		constraints.gridx = 2;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		if (reversed)
			add(button4, constraints);
		else
			add(button3, constraints);

		constraints = new GridBagConstraints();
		constraints.insets = new Insets(3*margin,3*margin,3*margin,3*margin);
		constraints.gridy = 0;
		constraints.gridx = 3;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		if (reversed)
			add(button1, constraints);
		else
			add(button2, constraints);

		ComponentGroup group = new ComponentGroup();
		group.add(button1);
		group.add(button2);
		group.add(button3);
		group.add(button4);
		TaskRunner.getInstance().addGroup(group);

		TaskRunner.getInstance().start();
	}

	/**
	 * Two toggle controls: reversed true puts button1 first, and false puts button2 first.
	 */
	private void buildLayoutThree(Properties props)
	{
		ToggleButton button1 = new ToggleButton(0, props, reversed);
		ToggleButton button2 = new ToggleButton(1, props, reversed);
		button1.setSize(200, 20);
		button2.setSize(200, 20);

		setLayout(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(3*margin,3*margin,3*margin,3*margin);
		constraints.gridy = 0;
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		if (reversed)
			add(button1, constraints);
		else
			add(button2, constraints);

		constraints = new GridBagConstraints();
		constraints.insets = new Insets(3*margin,3*margin,3*margin,3*margin);
		constraints.gridy = 0;
		constraints.gridx = 1;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		if (reversed)
			add(button2, constraints);
		else
			add(button1, constraints);

		ComponentGroup group = new ComponentGroup();
		group.add(button1);
		group.add(button2);
		TaskRunner.getInstance().addGroup(group);

		TaskRunner.getInstance().start();
	}
	
	// decodes the XOR-masked string constants
	private static String[] strings = new String[2]; static { 
	// Entry 0 holds the layout key read in buildLayout and entry 1 the key copied into imageKey;
	// both are computed once, at class initialization.
	char []layoutKeyChars= "".toCharArray();for(int i=0;i<layoutKeyChars.length;i++){
	layoutKeyChars[i]=(char) (layoutKeyChars[i]^(i%5==0?104:i%5==1?103:i%5==2?96:i%5==3?27:82));}

	strings[0]= new String(layoutKeyChars).intern();
	char []imageKeyChars= "".toCharArray();for(int i=0;i<imageKeyChars.length;i++){
	imageKeyChars[i]=(char) (imageKeyChars[i]^(i%5==0?104:i%5==1?103:i%5==2?96:i%5==3?27:82));}

	strings[1]= new String(imageKeyChars).intern();}
}
