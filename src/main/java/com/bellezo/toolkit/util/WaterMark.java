package com.bellezo.toolkit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bellezo.toolkit.entity.UserInfo;

public class WaterMark {
	private static WaterMark instance;
	/**
	 * Read from UserInfo on each draw, so the watermark shows the user current at that time.
	 */
	private String gText;
	private BitmapDrawable drawable;
	
	public static WaterMark getInstance(){
		if(instance==null)
			instance = new WaterMark();
		return instance;
	}
	/**
	 * 往背景上打水印
	 * @param backView 需要打水印的背景View
	 * @param ctx 最好用getApplicationContext
	 * @param bgColor 背景和水印的颜色资源id
	 */
	public void setWaterMarkTextBg(View backView,Context ctx,int bgColor){
		backView.setBackgroundDrawable(drawTextToBitmap(ctx,bgColor));
	}
	
	
    /*
     * 绘制水印bitmap
     */
	private BitmapDrawable drawTextToBitmap(Context ctx, int bgColor) {
        // One 420x240 tile, repeated across the view by the tile mode below.
        int width  = 420;
        int height = 240;
        Bitmap  bitmap = Bitmap.createBitmap(width, height,
        		Bitmap.Config.ARGB_8888);
        Canvas  canvas = new Canvas(bitmap);
        
        canvas.drawColor(ctx.getResources().getColor(bgColor));
        
        // new antialised Paint
        Paint paint = new Paint();
        // Same color as the background at alpha 80 of 255, so the text shows only as a faint tone
        // of it.
        paint.setColor(ctx.getResources().getColor(bgColor));
        paint.setAlpha(80);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        // text size in pixels
        paint.setTextSize(40);

        Path path=new Path();
        // Baseline rises from (0,150) to (320,0). The vertical offset of 20 draws the text 20 px
        // below that path.
        path.moveTo(0, 150);
        path.lineTo(320, 0);
        
        gText = UserInfo.getInstance().getRealName()+UserInfo.getInstance().getUserCode();
        canvas.drawTextOnPath(gText, path, 0, 20, paint);
        
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        // convert the bitmap to a repeating tiled drawable
        drawable = new BitmapDrawable(bitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawable.setDither(true);
        return  drawable;
    }
}
