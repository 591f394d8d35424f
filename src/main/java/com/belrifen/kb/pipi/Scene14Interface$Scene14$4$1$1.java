package com.belrifen.kb.pipi;

import java.util.TimerTask;

/**
 * Runs two seconds after a press and makes presses count again.
 */
class Scene14Interface$Scene14$4$1$1 extends TimerTask
{
    final Scene14Interface$Scene14$4$1 outer;

    Scene14Interface$Scene14$4$1$1(final Scene14Interface$Scene14$4$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.outer.scene.drueck = true;
    }
}
