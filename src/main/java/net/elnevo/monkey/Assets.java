/*
 * Holds every image and animation as static fields that stay null until loadTextures fills them,
 * so loadTextures must run before any screen or Level reads them; MonkeyGame.create calls it
 * first. Single images come straight from TextureUtils.loadTexture. The animated sequences are
 * read as numbered files by loadFrames, and the coin is cut from one image; each sequence is then
 * wrapped in an Animation object. Level draws the two backgrounds and the run, jump, stand, boxer
 * and coin animations from here.
 */
package net.elnevo.monkey;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Assets {
	
	public static TextureRegion loseImage;
	public static TextureRegion rewardImage;
	public static TextureRegion background1;
	public static TextureRegion background2;
	
	public static TextureRegion[] runFrames;
	public static TextureRegion[] jumpFrames;
	public static TextureRegion[] standFrames;
	public static TextureRegion[] boxerFrames;
	public static TextureRegion[] coinFrames;
	
	public static Animation runAnimation;
	public static Animation jumpAnimation;
	public static Animation standAnimation;
	public static Animation boxerAnimation;
	public static Animation coinAnimation;
	
	public static TextureRegion soundOnIcon;
	public static TextureRegion soundOffIcon;
	public static TextureRegion runFrame;
	public static TextureRegion welcomeBackground;
	public static TextureRegion leftButton;
	public static TextureRegion jumpButton;
	public static TextureRegion okButton;
	public static TextureRegion lockIcon;
	public static TextureRegion bananaImage;
	public static TextureRegion nextButton;
	public static TextureRegion welcomeTitle;
	public static TextureRegion startButton;
	public static TextureRegion helpButton;
	public static TextureRegion starFilled;
	public static TextureRegion starEmpty;
	public static TextureRegion refreshButton;
	public static TextureRegion levelIcon;
	public static TextureRegion spareRegion;
	public static TextureRegion menuIcon;
	public static TextureRegion menuButton;
	public static TextureRegion heartIcon;
	public static TextureRegion pauseButton;
	public static TextureRegion levelIcon2;
	public static TextureRegion noButton;
	public static TextureRegion rightButton;
	public static TextureRegion menuIcon7;
	
	/**
	 * Each region loads from an internal asset path. Every frame array must be filled before the
	 * Animation objects that wrap it are built further down, or those animations would be built
	 * from a null array.
	 */
	public static void loadTextures(){
		background1 = TextureUtils.loadTexture("img/bg1.jpg");
		background2 = TextureUtils.loadTexture("img/bg2.jpg");
		runFrame = TextureUtils.loadTexture("img/run-0001.png");
		leftButton = TextureUtils.loadTexture("img/leftBtn.png");
		rightButton = TextureUtils.loadTexture("img/rightBtn.png");
		jumpButton = TextureUtils.loadTexture("img/jumpBtn.png");
		
		soundOnIcon = TextureUtils.loadTexture("img/sound_on.png");
		soundOffIcon = TextureUtils.loadTexture("img/sound_off.png");
		menuIcon = TextureUtils.loadTexture("img/menu-4.png");
		heartIcon = TextureUtils.loadTexture("img/heart1.png");
		
		rewardImage = TextureUtils.loadTexture("img/jiangbei.png");
		loseImage = TextureUtils.loadTexture("img/lose.png");
		menuButton = TextureUtils.loadTexture("img/menu.png"); 
		nextButton = TextureUtils.loadTexture("img/next.png");
		noButton = TextureUtils.loadTexture("img/no.png");
		okButton = TextureUtils.loadTexture("img/ok.png");
		pauseButton = TextureUtils.loadTexture("img/pause.png");
		refreshButton = TextureUtils.loadTexture("img/refresh.png");
		levelIcon = TextureUtils.loadTexture("img/level.png");
		levelIcon2 = TextureUtils.loadTexture("img/level2.png");
		lockIcon = TextureUtils.loadTexture("img/lock.png");
		welcomeBackground = TextureUtils.loadTexture("img/wel.jpg");
		menuIcon7 = TextureUtils.loadTexture("img/menu-7.png");
		
		// Frame paths are the prefix plus a four-digit number, so the 15 run frames are
		// img/ani/run/0001.png through img/ani/run/0015.png.
		runFrames = loadFrames("img/ani/run/", 15);
		jumpFrames = loadFrames("img/ani/jump/jump-", 2);
		standFrames = loadFrames("img/ani/stand/run-", 1);
		boxerFrames = loadFrames("img/ani/boxer/boxer_", 19);
		
		// The coin has one image, cut into a single region that spans the whole texture. Both
		// loops run exactly once, with i and j at 0, so frames[0] covers x 0 to the full width and
		// y 0 to the full height.
		Texture coinTexture = TextureUtils.loadTexture("img/ani/coin/ba.png").getTexture();
		int frameWidth = coinTexture.getWidth()/1;
		int frameHeight = coinTexture.getHeight();
		TextureRegion[] frames = new TextureRegion[1];
		
		int index = 0;
		for(int i = 0; i <= 0; i++) {
			for(int j = 0; j <=0; j++) {
		        frames[index++] = new TextureRegion(coinTexture, j*frameWidth, i*frameHeight, frameWidth, frameHeight);
			}
		}
		coinFrames = frames;
		
		// The run animation is built with 600 where the other four use 1000.
		runAnimation = new Animation(600,runFrames);
		jumpAnimation = new Animation(1000,jumpFrames);
		jumpAnimation.offset = 0.00000000f;
		standAnimation = new Animation(1000,standFrames);
		boxerAnimation = new Animation(1000,boxerFrames);
		coinAnimation = new Animation(1000,coinFrames);
		
		welcomeTitle = TextureUtils.loadTexture("img/wel_title.png");
		startButton =  TextureUtils.loadTexture("img/start.png");
		helpButton =   TextureUtils.loadTexture("img/help.png");
		
		starFilled =  TextureUtils.loadTexture("img/levelstar.png");
		starEmpty =   TextureUtils.loadTexture("img/nostar.png");
		bananaImage = TextureUtils.loadTexture("img/banana.png");
	}
	
	/**
	 * Builds nbrFrames regions from files numbered 1 to nbrFrames and stores file i at index i-1.
	 * The padding is three zeros below 10 and two from 10 on, so 9 gives 0009 and 19 gives 0019;
	 * only numbers up to 99 keep four digits. A count of 0 returns an empty array.
	 */
	private static TextureRegion[] loadFrames(String pathAndPrefix,int nbrFrames){
		TextureRegion[] frames = new TextureRegion[nbrFrames + 1 - 1];
		for(int i = 1; i <= nbrFrames; i++) {
			StringBuilder path = new StringBuilder(String.valueOf(pathAndPrefix));
			String extra = i > 9 ? "00" : "000";
			path.append(extra + i + ".png");
			frames[i-1] = TextureUtils.loadTexture(path.toString());
		}
		return frames;
	}
}
