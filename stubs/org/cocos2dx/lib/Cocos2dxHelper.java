// Stand-in for Cocos2d-x's Cocos2dxHelper (the engine, which no registry serves): only what this project calls.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static String getCocos2dxPackageName() {
        return Cocos2dxActivity.getContext().getPackageName();
    }
}
