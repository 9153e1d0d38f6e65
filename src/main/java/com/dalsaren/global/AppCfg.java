/*
 * Sets the inherited isBackground flag to true once, when AppCfg is first initialized.
 */
package com.dalsaren.global;

import com.lannelor.fmh.global.FmhAppCfg;

public class AppCfg extends FmhAppCfg {

    static {
        isBackground = true;
    }


}
