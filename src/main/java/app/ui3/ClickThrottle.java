/*
 * Ignores repeated clicks by comparing the current time with the last accepted click, which is
 * kept in one static field shared by every caller.
 */
package app.ui3;

public class ClickThrottle {

    public static class InstanceHolder {

        public static final ClickThrottle INSTANCE = new ClickThrottle();
        public static ClickThrottle getInstance(){
            return INSTANCE;
        }

    }


    public static final ClickThrottle getInstance() {
        return ClickThrottle.InstanceHolder.getInstance();
    }



    public boolean isFastClick(){
        long time = System.currentTimeMillis();
        // Example with lastClickTime 1000: a call at 1400 returns true and leaves 1000 unchanged,
        // so a call at 1600 is accepted.
        if (time - lastClickTime < 500){
            return true;
        }
        lastClickTime = time;
        return false;

    }

    public boolean isFastClick(long duration){
        long time = System.currentTimeMillis();
        if (time - lastClickTime < duration){
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static long lastClickTime;  //上次记录的有效点击时间
}
