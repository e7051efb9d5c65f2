/*
 * Turns text into a styled QR code bitmap in which each dark module is painted with image files
 * from the callers' beans instead of a plain square. createAreBitmap runs a fixed sequence. It
 * encodes to a BitMatrix, optionally trims the blank border, and records the three 7×7 locators
 * and every other dark module (formatBitMatrix). It maps each bean's rule to per-shape flags and
 * file lists (judgeRule), greedily groups free modules into multi-module shapes (getAllRects), and
 * drops grouped modules from the single-module set (searchfRect). drawPicture then paints
 * everything. Each step reads and rewrites instance fields, so the steps only work in this order.
 */
package com.leo.libqrcode.chf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

/**
 * 个性二维码的工具类
 *
 * 1. 获得二维码信息，二维码信息和bitmap都是相同的方向，即0，0点分别对应bitmap的0，0点和barcode的0，0点
 * 2. 设置三个定位点（每个定位点7行，7列）
 * 3. 根据每个元素的形状：宽高（x*y，x是宽，y是高）和规则，对所有元素进行遍历，将所有满足条件的元素添加到对应的每种图片中，方便后面进行绘制。
 * 4. 根据图片的宽和高对图片进行操作，放大或者缩小，并添加到对应的每个图片列表中。
 * 5. 根据bitmap的信息和操作之后每种图片列表，进行绘制，同一形状有多张图片时随机选取
 * 6. 未组合进任何形状的元素按1*1绘制。
 */

public class PersonalityQrcodeUtil {
    /**
     * Side of each locator square in modules; it also fixes the drawn eye image at LOCATOR_WIDTH
     * times the pixel unit.
     */
    private static final int LOCATOR_WIDTH = 7;
    /**
     * Pixels per module, set in createAreBitmap before drawing.
     */
    private int codeUnit = 1;
    /**
     * Modules per side of the possibly trimmed matrix, and the stride of the codeElements key x *
     * codeNumPerLine + y: one row down is key + 1, one column right is key + codeNumPerLine.
     */
    private int codeNumPerLine;

    /**
     * 个性化图形信息
     */
    private List<ArtQrcodeBean> artQrcodeBeans;

    private BitMatrix matrix;

    /**
     * 三个定位点
     */
    private RectF leftLocator = new RectF();
    private RectF rightLocator = new RectF();
    private RectF bottomLocator = new RectF();

    /**
     * 三个定位点之外的元素点
     */
    private SparseArray<MyPoint> codeElements = new SparseArray<MyPoint>();
    /**
     * Holds the same dark non-locator points as codeElements, in scan order. searchfRect prunes
     * only codeElements, so this list keeps every point, and containt uses it to confirm a
     * neighbour belongs to the code.
     */
    private List<MyPoint> codeElementList = new ArrayList<MyPoint>();

    /**
     * 已被组合进形状中的元素，绘制1*1之前要从codeElements中移除
     */
    private SparseArray<MyPoint> outElements = new SparseArray<MyPoint>();


    /**
     * Shares its integer keys with SHAPES. Each value holds the top-left anchor of every placed
     * instance of that shape, keyed by the anchor's position index in codeElements during the
     * search. drawPicture draws one image per anchor.
     */
    ArrayMap<Integer, SparseArray<MyPoint>> allRects = new ArrayMap<>();

    /**
     * 生成个性二维码位图
     *
     * @param context     上下文
     * @param content     内容
     * @param size        所需二维码图片的大小
     * @param trimWhite   是否删除白边
     * @param level       纠错等级
     * @param artQrcodeBeans 个性化图形信息;
     * @return 位图
     */
    public Bitmap createAreBitmap(Context context, String content, int size, boolean trimWhite, ErrorCorrectionLevel level, List<ArtQrcodeBean> artQrcodeBeans) throws WriterException, NullPointerException {
        // ERROR_CORRECTION is put only when a level is given, so a null level leaves it out of the
        // hints.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        //指定纠错等级
        if (level != null) {
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
        }
        //设置字符编码
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Empty or null content returns null before any encoding, and every field keeps its value
        // from the previous call.
        if (TextUtils.isEmpty(content))//如果没有信息，返回null
        {
            return null;
        }
        // 得到二维码的像素矩阵
        matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, hints);
        if (trimWhite) {
            matrix = deleteWhite(matrix);
        }

        // Non-square matrices and those 16 or fewer modules wide are refused with null. This check
        // runs before artQrcodeBeans is stored, so such a call leaves the previous beans in place.
        if(!formatBitMatrix(matrix)){
            return null;
        }
        // judgeRule iterates this list, so it must be non-null. Its first entry supplies the eye
        // image, which drawPicture decodes without a null check, so the list needs at least one
        // entry.
        this.artQrcodeBeans = artQrcodeBeans;

        // Rounds the pixel unit up so the grid fills a whole number of pixels. Example: size 500
        // with 22 modules gives s 22 and mod 16, so size becomes 23 * 22 = 506 and s becomes 23. A
        // size below the module count still yields s = 1.
        int s = size / codeNumPerLine;
        int mod = size % codeNumPerLine;
        if(mod > 0){
            size = (s +1) * codeNumPerLine;
            s = s+ 1;
        }

        // judgeRule must run before getAllRects, whose search is gated by the flags it sets.
        // getAllRects must run before searchfRect, which removes the modules of the shapes it
        // built.
        judgeRule();

        getAllRects();
        searchfRect();
        //创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // Modules that nothing draws stay white. That includes every leftover module when no bean
        // has rule 11.
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

        // drawPicture places locators with s but scales and places shapes and single modules with
        // codeUnit, so the two must be equal here.
        codeUnit = s;


        drawPicture(canvas, paint, s);
        // Cutting s pixels from the right and bottom drops the last module column and row, the
        // blank ones deleteWhite adds. With 22 modules at 23 pixels, 506 becomes 483, exactly the
        // 21 dark-area modules. Drawing at 0,0 onto the smaller canvas keeps only the top-left
        // part.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth() - s, bitmap.getHeight() - s, Bitmap.Config.ARGB_8888);
        Canvas cf = new Canvas(result);
        cf.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * Maps each bean's rule to a shape: the matching flag turns on and the bean's file joins that
     * rule's list. Several beans with one rule give several images, chosen at random per
     * placement. Rule 11 only fills the single-module list and has no flag, and other rule values
     * are ignored. The eye file comes from the first entry whatever its rule.
     */
    private void judgeRule(){
        // Clearing first keeps lists from growing across calls on the same instance.
        clearFile();
        for (int i= 0 ;i< artQrcodeBeans.size(); i++){
            ArtQrcodeBean artQrcodeBean = artQrcodeBeans.get(i);

            if(i == 0 ){
                codeEyeFile = artQrcodeBean.getCodeEyeFile();
            }

            int rule = artQrcodeBean.getRule();
            switch (rule){
                default: break;
                case 23: {
                    isAddType23 = true;
                    fileType23List.add(artQrcodeBean.getFile());
                    break;
                }
                case 32: {
                    isAddType32 = true;
                    fileType32List.add(artQrcodeBean.getFile());
                    break;
                }
                case 22: {
                    isAddType22 = true;
                    fileType22List.add(artQrcodeBean.getFile());
                    break;
                }
                case 14: {
                    isAddType14 = true;
                    fileType14List.add(artQrcodeBean.getFile());
                    break;
                }
                case 41: {
                    isAddType41 = true;
                    fileType41List.add(artQrcodeBean.getFile());
                    break;
                }
                case 31: {
                    isAddType31 = true;
                    fileType31List.add(artQrcodeBean.getFile());
                    break;
                }
                case 13: {
                    isAddType13 = true;
                    fileType13List.add(artQrcodeBean.getFile());
                    break;
                }

                case 21: {
                    isAddType21 = true;
                    fileType21List.add(artQrcodeBean.getFile());
                    break;
                }
                case 12: {
                    isAddType12 = true;
                    fileType12List.add(artQrcodeBean.getFile());
                    break;
                }
                case 11: {
                    fileType11List.add(artQrcodeBean.getFile());
                    break;
                }
            }
        }
    }

    /**
     * Resets the eye file, file lists and isAddType flags before each judgeRule pass.
     */
    private void clearFile(){
        codeEyeFile = null;
        isAddType23 = isAddType32 = isAddType41 = isAddType14 = isAddType22 = false;
        isAddType31 = isAddType13 = isAddType21 = isAddType12 = false;
        fileType11List.clear();
        fileType21List.clear();
        fileType12List.clear();
        fileType31List.clear();
        fileType13List.clear();
        fileType41List.clear();
        fileType14List.clear();
        fileType32List.clear();
        fileType23List.clear();
        fileType22List.clear();
    }

    /**
     * On success, sets codeNumPerLine and the three locator rectangles, then rebuilds both element
     * sets with fresh MyPoint objects. Fresh objects mean isAdd marks from an earlier call never
     * carry over.
     */
    private boolean formatBitMatrix(BitMatrix bitMatrix){
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();

        if(width != height || width <= 16){
            return false;
        }else {
            codeNumPerLine = width;
        }
        //添加三个定位点
        // The locators sit at the corners of the dark area (left, top, width and height), so a kept
        // quiet-zone margin does not shift them. Example: a trimmed width 22 gives the right
        // locator x from 14 up to but not including 21; with a 4-module margin, from 18 to 25.
        int[] rec = bitMatrix.getEnclosingRectangle();
        leftLocator.set(rec[0], rec[1], rec[0] + LOCATOR_WIDTH, rec[1] + LOCATOR_WIDTH);
        rightLocator.set(rec[0] + rec[2] - LOCATOR_WIDTH, rec[1], rec[0] + rec[2], rec[1] + LOCATOR_WIDTH);
        bottomLocator.set(rec[0], rec[1] + rec[3] - LOCATOR_WIDTH, rec[0] + LOCATOR_WIDTH, rec[1] + rec[3]);

        //获取可放置元素的点，就是定位点之外的其他点;
        //如果对应的点不在任何定位点中，那就认为那一点是可放置元素的点。
        codeElements.clear();
        codeElementList.clear();
        // i is the x passed first to BitMatrix.get and j the y, so each MyPoint has x as column
        // and y as row, matching the drawing coordinates below. Light cells are never stored.
        for(int i = 0; i < width; i++){
            StringBuilder sb = new StringBuilder("列" + i);
            StringBuilder sb1 = new StringBuilder("point");
            for(int j = 0; j < width; j++){
                boolean point = bitMatrix.get(i,j);
                MyPoint myPoint = new MyPoint(i,j);

                if(point) {
                    String index = "[" + j + "," + i + "]";
                    // Dark cells inside a locator are kept out of the element sets because
                    // drawPicture covers each locator with the eye image.
                    if (isElementInRect(leftLocator, myPoint) || isElementInRect(rightLocator, myPoint) || isElementInRect(bottomLocator, myPoint)) {//是定位点
                        sb1.append(index);
                    } else {//定位点之外的元素点

                        // The key x * width + y orders the SparseArray column by column, top to
                        // bottom. getAllRects relies on that order to treat each point as a
                        // shape's top-left corner.
                        codeElements.put(i*width + j, myPoint);
                        codeElementList.add(myPoint);
                        sb.append(index);
                    }
                }
            }
            sb1.append(" in locator");

        }
        return true;
    }


    /**
     * 将已组合进形状的元素从codeElements中移除
     */
    private void searchfRect() {
        outElements.clear();
        // A shape with zero width or height is skipped here, so its modules are not removed from
        // codeElements.
        for (int i = 0; i < SHAPES.size(); i++) {
            RectShape shape = SHAPES.valueAt(i);
            if (shape == null || shape.getWidth() == 0 || shape.getHeight() == 0) {
                continue;
            }
            adjustRect(shape);
        }


        // Walks backwards so a removal does not shift indices still to be visited. Lookups use the
        // grid key, which outElements shares with codeElements.
        for (int p = codeElements.size() - 1; p >= 0; p--) {
            int key = codeElements.keyAt(p);
            MyPoint potion = outElements.get(key);
            if (potion != null) {
                codeElements.remove(key);
            }
        }
    }

    /**
     * Compares each shape point with every codeElements value using equals and copies matches into
     * outElements under the same grid key. The cost per shape is points times elements.
     */
    private void adjustRect(RectShape shape) {
        List<MyPoint> allPotions = shape.getAllPoints();
        for (int ap = 0; ap < allPotions.size(); ap++) {
            MyPoint myPoint = allPotions.get(ap);
            for (int codeRect = 0; codeRect < codeElements.size(); codeRect++) {
                if (myPoint.equals(codeElements.valueAt(codeRect))) {//矩形是否在二维码中
                    outElements.put(codeElements.keyAt(codeRect), codeElements.valueAt(codeRect));
                }
            }
        }
    }


    /**
     * Eye image taken from the first bean by judgeRule and drawn over all three locators.
     */
    private File codeEyeFile;

    /**
     * Scratch fields for getAllRects, relative to currentPoint (x, y): neighbor1 (x, y+1),
     * neighbor2 (x, y+2), neighbor8 (x, y+3), neighbor3 (x+1, y), neighbor4 (x+1, y+1), neighbor6
     * (x+1, y+2), neighbor5 (x+2, y), neighbor9 (x+2, y+1), neighbor7 (x+3, y).
     */
    private MyPoint currentPoint;
    private MyPoint neighbor1;
    private MyPoint neighbor2;
    private MyPoint neighbor3;
    private MyPoint neighbor4;
    private MyPoint neighbor5;
    private MyPoint neighbor6;
    private MyPoint neighbor7;
    private MyPoint neighbor8;
    private MyPoint neighbor9;


    /**
     * Set by judgeRule when some bean has the matching rule; getAllRects tries a shape only while
     * its flag is on. The digits give width then height in modules, so 23 is 2 wide and 3 high.
     */
    private boolean isAddType23 = false;
    private boolean isAddType32 = false;
    private boolean isAddType41 = false;
    private boolean isAddType14 = false;
    private boolean isAddType22 = false;
    private boolean isAddType31 = false;
    private boolean isAddType13 = false;
    private boolean isAddType21 = false;
    private boolean isAddType12 = false;

    /**
     * Image files per rule. Each RectShape receives the list for its type, and fileType11List
     * feeds the single-module pass in drawPicture.
     */
    private List<File> fileType23List = new ArrayList<>();
    private List<File> fileType32List = new ArrayList<>();
    private List<File> fileType41List = new ArrayList<>();
    private List<File> fileType14List = new ArrayList<>();
    private List<File> fileType22List = new ArrayList<>();
    private List<File> fileType31List = new ArrayList<>();
    private List<File> fileType13List = new ArrayList<>();
    private List<File> fileType21List = new ArrayList<>();
    private List<File> fileType12List = new ArrayList<>();
    private List<File> fileType11List = new ArrayList<>();
    /**
     * Shapes found by getAllRects, keyed 0, 1, 2 and so on in registration order; allRects uses
     * the same keys.
     */
    ArrayMap<Integer,RectShape> SHAPES = new ArrayMap<>();

    /**
     * 查找可组合的各类形状
     *
     * @return 找到的形状类型数量
     */
    public int getAllRects() {
        // Both maps are rebuilt on each call, and each shape type gets at most one entry.
        SHAPES.clear();
        allRects.clear();

        List<MyPoint> rule12 = new ArrayList<>();
        List<MyPoint> rule21 = new ArrayList<>();

        List<MyPoint> rule22 = new ArrayList<>();

        List<MyPoint> rule23 = new ArrayList<>();
        List<MyPoint> rule32 = new ArrayList<>();
        List<MyPoint> rule13 = new ArrayList<>();
        List<MyPoint> rule31 = new ArrayList<>();
        List<MyPoint> rule41 = new ArrayList<>();
        List<MyPoint> rule14 = new ArrayList<>();

        SparseArray<MyPoint> addRects12 = new SparseArray<>();
        SparseArray<MyPoint> addRects13 = new SparseArray<>();

        SparseArray<MyPoint> addRects22 = new SparseArray<>();
        SparseArray<MyPoint> addRects23 = new SparseArray<>();
        SparseArray<MyPoint> addRects32 = new SparseArray<>();

        SparseArray<MyPoint> addRects21 = new SparseArray<>();

        SparseArray<MyPoint> addRects31 = new SparseArray<>();
        SparseArray<MyPoint> addRects41 = new SparseArray<>();
        SparseArray<MyPoint> addRects14 = new SparseArray<>();


        // Greedy pass in ascending key order. Each unclaimed point is tried as top-left corner in
        // the fixed priority 23, 32, 22, 14, 41, 13, 31, 12, 21. The first enabled shape whose
        // cells are all unclaimed dark points takes them. Example: with only rules 22 and 12, a
        // dark 2×2 block at (5,5) becomes one 22, while a lone vertical pair becomes a 12.
        for (int codeRect = 0; codeRect < codeElements.size(); codeRect++) {

            // 以当前点为左上角，检查各形状所需的相邻点是否都还未被组合

            currentPoint = codeElements.valueAt(codeRect);
            // Points already claimed by an earlier anchor's shape are skipped.
            if (!containt(currentPoint)) {
                continue;
            }

            int neighbor1Index = currentPoint.x * codeNumPerLine + currentPoint.y + 1;
            // A key with no dark non-locator point returns null, which containt rejects, so shapes
            // take neither light nor locator cells.
            neighbor1 = codeElements.get(neighbor1Index);

            int neighbor2Index = currentPoint.x * codeNumPerLine + currentPoint.y + 2;
            neighbor2 = codeElements.get(neighbor2Index);

            int neighbor3Index = (currentPoint.x + 1) * codeNumPerLine + currentPoint.y;
            neighbor3 = codeElements.get(neighbor3Index);
            int neighbor4Index = (currentPoint.x + 1) * codeNumPerLine + currentPoint.y + 1;
            neighbor4 = codeElements.get(neighbor4Index);

            int neighbor5Index = (currentPoint.x + 2) * codeNumPerLine + currentPoint.y;
            neighbor5 = codeElements.get(neighbor5Index);

            int neighbor6Index = (currentPoint.x + 1) * codeNumPerLine + currentPoint.y + 2;
            neighbor6 = codeElements.get(neighbor6Index);

            int neighbor7Index = (currentPoint.x + 3) * codeNumPerLine + currentPoint.y;
            neighbor7 = codeElements.get(neighbor7Index);

            int neighbor8Index = currentPoint.x * codeNumPerLine + currentPoint.y + 3;
            neighbor8 = codeElements.get(neighbor8Index);

            int neighbor9Index = (currentPoint.x + 2) * codeNumPerLine + currentPoint.y + 1;
            neighbor9 = codeElements.get(neighbor9Index);

            // 2 wide by 3 high: columns x and x+1, rows y to y+2.
            if (isAddType23
                    && containt(neighbor1) && containt(neighbor2)
                    && containt(neighbor3) && containt(neighbor4)
                    && containt(neighbor6)) {
                // setAdd marks every claimed cell so later anchors cannot reuse it. Only the
                // anchor goes into addRects, while all cells go into the rule list.
                currentPoint.setAdd(true);
                neighbor1.setAdd(true);
                neighbor2.setAdd(true);
                neighbor3.setAdd(true);
                neighbor4.setAdd(true);
                neighbor6.setAdd(true);
                addRects23.put(codeRect, currentPoint);
                rule23.add(currentPoint);
                rule23.add(neighbor1);
                rule23.add(neighbor2);
                rule23.add(neighbor3);
                rule23.add(neighbor4);
                rule23.add(neighbor6);
            } else if (isAddType32 && containt(neighbor1) && containt(neighbor3) && containt(neighbor4) && containt(neighbor5) && containt(neighbor9)) {
                currentPoint.setAdd(true);
                neighbor1.setAdd(true);
                neighbor3.setAdd(true);
                neighbor4.setAdd(true);
                neighbor5.setAdd(true);
                neighbor9.setAdd(true);
                addRects32.put(codeRect, currentPoint);
                rule32.add(currentPoint);
                rule32.add(neighbor1);
                rule32.add(neighbor3);
                rule32.add(neighbor4);
                rule32.add(neighbor5);
                rule32.add(neighbor9);

            } else if (isAddType22 && containt(neighbor1) && containt(neighbor3) && containt(neighbor4)) {
                currentPoint.setAdd(true);
                neighbor1.setAdd(true);
                neighbor3.setAdd(true);
                neighbor4.setAdd(true);
                addRects22.put(codeRect, currentPoint);
                rule22.add(currentPoint);
                rule22.add(neighbor1);
                rule22.add(neighbor3);
                rule22.add(neighbor4);

            } else if (isAddType14 && containt(neighbor1) && containt(neighbor2) && containt(neighbor8)) {

                currentPoint.setAdd(true);
                neighbor1.setAdd(true);
                neighbor2.setAdd(true);
                neighbor8.setAdd(true);
                Log.d("个性--", "14");
                addRects14.put(codeRect, currentPoint);
                rule14.add(currentPoint);
                rule14.add(neighbor1);
                rule14.add(neighbor2);
                rule14.add(neighbor8);
            } else if (isAddType41 && containt(neighbor3) && containt(neighbor5) && containt(neighbor7)) {
                currentPoint.setAdd(true);
                neighbor3.setAdd(true);
                neighbor5.setAdd(true);
                neighbor7.setAdd(true);
                addRects41.put(codeRect, currentPoint);
                rule41.add(currentPoint);
                rule41.add(neighbor3);
                rule41.add(neighbor5);
                rule41.add(neighbor7);
            } else if (isAddType13 && containt(neighbor1) && containt(neighbor2)) {
                currentPoint.setAdd(true);
                neighbor1.setAdd(true);
                neighbor2.setAdd(true);
                addRects13.put(codeRect, currentPoint);
                rule13.add(currentPoint);
                rule13.add(neighbor1);
                rule13.add(neighbor2);
            } else if (isAddType31 && containt(neighbor3) && containt(neighbor5)) {
                currentPoint.setAdd(true);
                neighbor3.setAdd(true);
                neighbor5.setAdd(true);
                addRects31.put(codeRect, currentPoint);
                rule31.add(currentPoint);
                rule31.add(neighbor3);
                rule31.add(neighbor5);
            } else if (isAddType12 && containt(neighbor1)) {
                currentPoint.setAdd(true);
                neighbor1.setAdd(true);
                Log.d("个性--", "12");

                addRects12.put(codeRect, currentPoint);
                rule12.add(currentPoint);
                rule12.add(neighbor1);
            } else if (isAddType21&& containt(neighbor3)) {
                currentPoint.setAdd(true);
                neighbor3.setAdd(true);
                addRects21.put(codeRect, currentPoint);
                rule21.add(currentPoint);
                rule21.add(neighbor3);

            }


        }



        // Shapes are registered in this order, not the search order. addRect numbers them from 0
        // so SHAPES and allRects share keys, and a type with no placements gets no entry.
        int addRect = 0;
        if (addRects32.size() != 0) {
            RectShape shape = new RectShape();
            shape.setFileList(fileType32List);
            shape.setType(32);
            shape.setAllPoints(rule32);
            // resize takes width then height in modules, matching the cells claimed above.
            shape.resize(3, 2);
            SHAPES.put(addRect++, shape);
            allRects.put(addRect - 1, addRects32);
        }

        if (addRects14.size() != 0) {
            RectShape shape = new RectShape();
            shape.setFileList(fileType14List);
            shape.setType(14);
            shape.setAllPoints(rule14);
            shape.resize(1, 4);

            SHAPES.put(addRect++, shape);
            allRects.put(addRect - 1, addRects14);
        }
        if (addRects22.size() != 0) {
            RectShape shape = new RectShape();
            shape.setFileList(fileType22List);
            shape.setType(22);
            shape.setAllPoints(rule22);
            shape.resize(2, 2);
            SHAPES.put(addRect++, shape);
            allRects.put(addRect - 1, addRects22);
        }
        if (addRects12.size() != 0) {
            RectShape shape = new RectShape();
            shape.setFileList(fileType12List);
            shape.setType(12);
            shape.setAllPoints(rule12);
            shape.resize(1, 2);
            SHAPES.put(addRect++, shape);
            allRects.put(addRect - 1, addRects12);
        }

        if (addRects13.size() != 0) {
            RectShape shape = new RectShape();
            shape.setFileList(fileType13List);
            shape.setType(13);
            shape.setAllPoints(rule13);
            shape.resize(1, 3);
            SHAPES.put(addRect++, shape);
            allRects.put(addRect - 1, addRects13);
        }

        if (addRects31.size() != 0) {
            RectShape shape = new RectShape();
            shape.setFileList(fileType31List);
            shape.setType(31);
            shape.setAllPoints(rule31);
            shape.resize(3, 1);
            SHAPES.put(addRect++, shape);
            allRects.put(addRect - 1, addRects31);
        }
        if (addRects21.size() != 0) {
            RectShape shape = new RectShape();
            shape.setFileList(fileType21List);
            shape.setType(21);
            shape.setAllPoints(rule21);
            shape.resize(2, 1);
            SHAPES.put(addRect++, shape);
            allRects.put(addRect - 1, addRects21);
        }
        if (addRects41.size() != 0) {
            RectShape shape = new RectShape();
            shape.setFileList(fileType41List);
            shape.setType(41);
            shape.setAllPoints(rule41);
            shape.resize(4, 1);
            SHAPES.put(addRect++, shape);
            allRects.put(addRect - 1, addRects41);
        }

        if (addRects23.size() != 0) {
            RectShape shape = new RectShape();
            shape.setFileList(fileType23List);
            shape.setType(23);
            shape.setAllPoints(rule23);
            shape.resize(2, 3);
            SHAPES.put(addRect++, shape);
            allRects.put(addRect - 1, addRects23);
        }



        // Number of shape types with at least one placement, from 0 to 9.
        return allRects.size();

    }



    /**
     * 判断当前的元素是否属于未在组合状态
     */

    private boolean containt(MyPoint element) {
        // Null means the neighbour key held no dark non-locator point, and isAdd means another
        // shape owns it. The list check scans codeElementList linearly with equals.
        return element != null && !element.isAdd() && codeElementList.contains(element);
    }


    /**
     * RectF.contains counts left and top as inside but right and bottom as outside, so a locator
     * set from 0 to 7 covers cells 0 to 6.
     */
    private boolean isElementInRect(RectF rectF, MyPoint potion) {
        return rectF.contains(potion.x, potion.y);
    }

    /**
     * Paints three layers on the white canvas: the eye image over each locator, one image per
     * placed shape anchor, then a single-module image for each point left in codeElements.
     * Positions are module coordinates times the pixel unit.
     */
    private void drawPicture(Canvas canvas, Paint paint, int s) {
        Bitmap bitmap;
        // Decoded once and scaled to a 7-module square; the same bitmap goes to all three locator
        // corners.
        bitmap = BitmapFactory.decodeFile(codeEyeFile.getAbsolutePath());//眼部
        bitmap = Bitmap.createScaledBitmap(bitmap, s * LOCATOR_WIDTH, s * LOCATOR_WIDTH, true);
        canvas.drawBitmap(bitmap, leftLocator.left * s, leftLocator.top * s, paint);
        canvas.drawBitmap(bitmap, rightLocator.left * s, rightLocator.top * s, paint);
        canvas.drawBitmap(bitmap, bottomLocator.left * s, bottomLocator.top * s, paint);
        Random random = new Random();
        for(int r = 0; r < allRects.size(); r++) {
            int typeIndex = allRects.keyAt(r);
            SparseArray<MyPoint> points = allRects.valueAt(r);
            // The shared key finds the shape whose anchors are being drawn. A type with no files
            // is skipped, and its modules stay white because searchfRect already removed them from
            // the single-module pass.
            RectShape shape = SHAPES.get(typeIndex);
            if(shape.getFileList() == null || shape.getFileList().size() == 0){
                continue;
            }

            int size = points == null ? 0 : points.size();


            List<Bitmap> bitmapList = new ArrayList<>();
            for (int k = 0; k < shape.getFileList().size(); k++) {
                if (shape.getFileList().get(k) != null) {
                    bitmap = BitmapFactory.decodeFile(shape.getFileList().get(k).getAbsolutePath());
                    // Scaled to the shape's getWidth and getHeight times codeUnit pixels. Drawn
                    // from the anchor's top-left corner, it spans the claimed cells when those are
                    // the module counts passed to resize.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) shape.getWidth() * codeUnit, (int) shape.getHeight() * codeUnit, true);
                    bitmapList.add(bitmap);
                }
            }
            int index = 0;
            for (int c = 0; c < size; c++) {
                MyPoint myPoint = points.valueAt(c);
                if (myPoint != null) {
                    // With one image, index stays 0. Otherwise each anchor draws a random one, so
                    // a type backed by several beans mixes its images.
                    if (bitmapList.size() != 1) {
                        index = random.nextInt(bitmapList.size());
                    }
                    canvas.drawBitmap(bitmapList.get(index), myPoint.x * codeUnit, myPoint.y * codeUnit, paint);
                }
            }
            // The scaled copies are recycled once this type is drawn, since nothing later reuses
            // them.
            for (int k = 0; k < bitmapList.size(); k++) {
                bitmap = bitmapList.get(k);
                bitmap.recycle();
            }
        }



        //将剩下的所有点都绘制1*1
        if(fileType11List.size() != 0){
            // Runs only when some bean had rule 11; otherwise leftover modules are not painted at
            // all.
            List<Bitmap> bitmapList = new ArrayList<>();
            for (int k = 0; k < fileType11List.size(); k++) {
                bitmap = BitmapFactory.decodeFile(fileType11List.get(k).getAbsolutePath());
                bitmap = Bitmap.createScaledBitmap(bitmap, codeUnit, codeUnit, true);
                bitmapList.add(bitmap);
            }
            int index = 0;
            // After searchfRect, codeElements holds only modules that no shape claimed.
            int size = codeElements.size();
            for (int c = 0; c < size; c++) {
                MyPoint myPoint = codeElements.valueAt(c);
                if (myPoint != null) {
                    if (bitmapList.size() != 1) {
                        index = random.nextInt(bitmapList.size());
                    }
                    canvas.drawBitmap(bitmapList.get(index), myPoint.x * codeUnit, myPoint.y * codeUnit, paint);
                }
            }
            for (int k = 0; k < bitmapList.size(); k++) {
                bitmap = bitmapList.get(k);
                bitmap.recycle();
            }
            System.gc();
        }
    }




    /**
     * 删除白边
     *
     * @param matrix 位矩阵
     * @return 返回删除白边后的位矩阵
     */
    private BitMatrix deleteWhite(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        // getEnclosingRectangle returns left, top, width and height. Adding 1 keeps one blank
        // column and row past the dark area, which the final crop in createAreBitmap accounts for.
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        // Copies the window that starts at the dark area's top-left corner, so the dark area lands
        // at 0,0 and the extra column and row come from just beyond it.
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }
}
