package com.dalsaren.jchat;

import com.dalsaren.global.AppConstants;

import java.io.File;

/**
 * Start-up of the in-app chat. The IM service itself cannot be reached in this build, so only
 * the local folder for chat images is prepared.
 */
public class JMAppInit {

    public void init() {
        new File(AppConstants.APP_IM_DIR).mkdirs();
    }
}
