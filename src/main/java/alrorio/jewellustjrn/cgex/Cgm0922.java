/*
 * Goal hook that remaps two piece codes through JewelSolver at init and, during generation, turns
 * some 20512 pieces into 20544; restart and deinit do nothing.
 */
package alrorio.jewellustjrn.cgex;

import app.core.MathUtil;
import game.jewellustjrn.JewelSolver;

public class Cgm0922 extends Goal
{
	public static final int UID_SP_GF_ROOT				= 4000;
	public static final int UID_SP_GF_ROOTBIAS			= 4001;
	public static final int UID_SP_CGBG03				= 1002;
	
	public static final int UID_SP_CAKE001				= 1012;
	public static final int UID_SP_WHEAT				= 1010;
	public static final int UID_SP_COCOA				= 1020;
	public static final int UID_SP_CHOKO001				= 1021;
	public static final int UID_SP_PLATE_VOID			= 1060;
	public static final int UID_SP_POWDER				= 1011;
	
	
	@Override
	public void init()
	{
		JewelSolver.replacePiece
		(
			20496,
			20512
		);
		JewelSolver.replacePiece
		(
			20528,
			20544
		); 		
	}

	@Override
	public void deinit()
	{
	}

	@Override
	public void onRestartGame()
	{
	}

	@Override
	public int onGenKr(int kr)
	{
		// Only kr 20512 is affected: when MathUtil.random() returns a value under 0.15 it becomes
		// 20544, and any other kr is returned unchanged.
		if (kr == 20512 && MathUtil.random() < 0.15f)
			kr = 20544;
		
		return kr;
	}

}
