package com.dalsaren.module.home.main.activity.welcome;

/**
 * 启动页. The same screen as WelcomeFragNew under the name HomeAct uses; ButterKnife binds it
 * through WelcomeFrag_ViewBinding.
 */
public class WelcomeFrag extends WelcomeFragNew {
}
