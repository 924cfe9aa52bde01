/*
 * Holds a process-wide mode number (0 or 1) and whether that mode can be used. The static block
 * that fills the string table runs before the block that builds the single instance, because
 * static initializers run in textual order. After that, load reads the mode key through
 * ConfigProperties, resolves it to 0 or 1 and records whether the mode is available, and isEnabled
 * reports that result. isAvailable ties mode 1 to a VersionCheck test, while mode 0 is always
 * usable.
 */
package app.config;

import app.core.settings.ConfigProperties;
import app.util.VersionCheck;

import java.io.IOException;
import java.util.Properties;

public class ModeConfig {

    /**
     * Resolved mode number; it stays 0 until load runs.
     */
    private int mode = 0;
    /**
     * The constructor sets this to true, so isEnabled reports true before any call to load.
     */
    private boolean enabled;
    
    private static ModeConfig instance = null;
    // decodes the XOR-masked string constants
    private static String[] strings = new String[5]; static {
        char []versionChars= "".toCharArray();for(int i=0;i<versionChars.length;i++){
        versionChars[i]=(char) (versionChars[i]^(i%5==0?55:i%5==1?103:i%5==2?32:i%5==3?35:82));}
        strings[0]= new String(versionChars).intern();
        char []modeOneChars= "".toCharArray();for(int i=0;i<modeOneChars.length;i++){
        modeOneChars[i]=(char) (modeOneChars[i]^(i%5==0?55:i%5==1?103:i%5==2?32:i%5==3?35:82));}
        strings[1]= new String(modeOneChars).intern();
        char []modeKeyChars= "".toCharArray();for(int i=0;i<modeKeyChars.length;i++){
        modeKeyChars[i]=(char) (modeKeyChars[i]^(i%5==0?55:i%5==1?103:i%5==2?32:i%5==3?35:82));}
        strings[2]= new String(modeKeyChars).intern();
        char []defaultModeChars= "".toCharArray();for(int i=0;i<defaultModeChars.length;i++){
        defaultModeChars[i]=(char) (defaultModeChars[i]^(i%5==0?55:i%5==1?103:i%5==2?32:i%5==3?35:82));}
        strings[3]= new String(defaultModeChars).intern();
        char []modeZeroChars= "".toCharArray();for(int i=0;i<modeZeroChars.length;i++){
        modeZeroChars[i]=(char) (modeZeroChars[i]^(i%5==0?55:i%5==1?103:i%5==2?32:i%5==3?35:82));}
        strings[4]= new String(modeZeroChars).intern();}
    
    public static ModeConfig getInstance() {
        return instance;
    }

    static {
        instance = new ModeConfig();
    }

    private ModeConfig() {
        enabled = true;
    }

    /**
     * A value matching neither mode name falls back to mode 1 when it is available, otherwise to
     * 0. A value naming mode 1 is kept even when mode 1 is unavailable. For example, if the value
     * names mode 1 and the version check fails, the mode becomes 1 and enabled becomes false.
     */
    public void load(Properties props) {
        String modeValue = null;
        try {
            modeValue = ConfigProperties.getInstance().getProperty(strings[2], strings[3]);
        } catch (IOException e) {
            modeValue = strings[3];
        }

        int modeNumber = -1;
        if (modeValue != null) {
            if (modeValue.equalsIgnoreCase(strings[4])) {
                modeNumber = 0;
            } else if (modeValue.equalsIgnoreCase(strings[1])) {
                modeNumber = 1;
            }
        }
        if (modeNumber == -1) {
            if (isAvailable(1)) {
                modeNumber = 1;
            } else {
                modeNumber = 0;
            }
        }
        mode = modeNumber;
        enabled = isAvailable(mode);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only 0 and 1 are known modes: 0 never depends on the environment, 1 needs the version check,
     * and any other number counts as unavailable.
     */
    public static boolean isAvailable(int check) {
        if (check == 1) {
            return VersionCheck.isPropertyVersionAtLeast(strings[0]);
        } else if (check == 0) {
            return true;
        } else {
            return false;
        }
    }
}
