/*
 * A standalone command-line tool, run with the project root as its working directory, that reads
 * the base values/dimens.xml and writes scaled copies into eleven resource folders: ten
 * smallest-width folders and one w820dp folder. generateDimens reads line by line, rescales each
 * dimen value by a fixed factor for each folder and appends it to that folder's buffer, copying
 * other lines unchanged. Only after the whole input has been read are the buffers handed to
 * writeFile.
 */
package com.ch.ddczj.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 根据values/dimens.xml按比例生成各最小宽度目录下的dimens.xml
 */
public class DimenGenerator
{

    public static void main(String[] args)
    {
        generateDimens();
    }

    private static void generateDimens()
    {
        // The relative path resolves against the working directory, so running from elsewhere ends
        // in an IOException that is only printed.
        File originDimenFile = new File("./app/src/main/res/values/dimens.xml");
        BufferedReader rd = null;

        StringBuilder sw120 = new StringBuilder();
        StringBuilder sw160 = new StringBuilder();
        StringBuilder sw240 = new StringBuilder();
        StringBuilder sw320 = new StringBuilder();
        StringBuilder sw360 = new StringBuilder();
        StringBuilder sw480 = new StringBuilder();
        StringBuilder sw600 = new StringBuilder();
        StringBuilder sw640 = new StringBuilder();
        StringBuilder sw720 = new StringBuilder();
        StringBuilder sw800 = new StringBuilder();
        StringBuilder sw820 = new StringBuilder();


        try
        {
            System.out.println("生成不同分辨率：");
            rd = new BufferedReader(new FileReader(originDimenFile));

            String line = "";
            String subStringHead = "";
            String subStringBottom = "";

            int value = 0;
            double tempValue = 0;
            while ((line = rd.readLine()) != null)
            {
                // Only lines that contain a closing dimen tag are rescaled; the XML header,
                // resources tags and comments go to every buffer as they are.
                if (line.contains("</dimen>"))
                {

                    // For <dimen name="x">10dp</dimen> the head is everything up to the first '>',
                    // the tail starts two characters before the last '<' so it keeps the
                    // two-letter unit, and the value is the text between them, here 10.
                    subStringHead = line.substring(0, line.indexOf(">") + 1);//<dimen name="divider_height">
                    subStringBottom = line.substring(line.lastIndexOf("<") - 2);//dp</dimen>
                    try
                    {
                        // Integer parsing is tried first, and decimals such as 1.5 fall back to
                        // Double; text that is neither throws out of the method before any file is
                        // written.
                        tempValue = Integer.valueOf(line.substring(line.indexOf(">") + 1, line.indexOf("</dimen>") - 2)).intValue();//值
                    }catch (NumberFormatException e)
                    {
                        tempValue = Double.valueOf(line.substring(line.indexOf(">") + 1, line.indexOf("</dimen>") - 2));//值
                    }

                    // Each factor is applied and then rounded: 10 gives round(3.3) = 3 for sw120.
                    // Values that round to 0 in the four smaller folders are written as 0.5, e.g.
                    // 1 * 0.33.
                    value = (int) Math.round(tempValue * 0.33);
                    sw120.append(subStringHead);
                    sw120.append(value == 0 ? "0.5" : value);
                    sw120.append(subStringBottom);
                    sw120.append("\n");

                    value = (int) Math.round(tempValue * 0.45);
                    sw160.append(subStringHead);
                    sw160.append(value == 0 ? "0.5" : value);
                    sw160.append(subStringBottom);
                    sw160.append("\n");

                    value = (int) Math.round(tempValue * 0.65);
                    sw240.append(subStringHead);
                    sw240.append(value == 0 ? "0.5" : value);
                    sw240.append(subStringBottom);
                    sw240.append("\n");


                    value = (int) Math.round(tempValue * 0.85);
                    sw320.append(subStringHead);
                    sw320.append(value == 0 ? "0.5" : value);
                    sw320.append(subStringBottom);
                    sw320.append("\n");

                    //源文件即为sw360的大小
                    sw360.append(line);
                    sw360.append("\n");

                    sw480.append(subStringHead);
                    // The larger folders have no 0.5 floor: 10 becomes 13 here (13.3) and 22 for
                    // sw800 (22.2), and a 0 stays 0.
                    sw480.append((int)Math.round(tempValue * 1.33));
                    sw480.append(subStringBottom);
                    sw480.append("\n");

                    sw600.append(subStringHead);
                    sw600.append((int)Math.round(tempValue * 1.65));
                    sw600.append(subStringBottom);
                    sw600.append("\n");

                    sw640.append(subStringHead);
                    sw640.append((int)Math.round(tempValue * 1.75));
                    sw640.append(subStringBottom);
                    sw640.append("\n");

                    sw720.append(subStringHead);
                    sw720.append((int)Math.round(tempValue * 2));
                    sw720.append(subStringBottom);
                    sw720.append("\n");

                    sw800.append(subStringHead);
                    sw800.append((int)Math.round(tempValue * 2.22));
                    sw800.append(subStringBottom);
                    sw800.append("\n");

                    sw820.append(subStringHead);
                    sw820.append((int)Math.round(tempValue * 2.27));
                    sw820.append(subStringBottom);
                    sw820.append("\n");

                } else
                {
                    sw120.append(line);
                    sw120.append("\n");
                    sw160.append(line);
                    sw160.append("\n");
                    sw240.append(line);
                    sw240.append("\n");
                    sw320.append(line);
                    sw320.append("\n");
                    sw360.append(line);
                    sw360.append("\n");
                    sw480.append(line);
                    sw480.append("\n");
                    sw600.append(line);
                    sw600.append("\n");
                    sw640.append(line);
                    sw640.append("\n");
                    sw720.append(line);
                    sw720.append("\n");
                    sw800.append(line);
                    sw800.append("\n");
                    sw820.append(line);
                    sw820.append("\n");
                }
            }
            rd.close();
            // Each buffer replaces its folder's dimens.xml in full.
            writeFile("./app/src/main/res/values-sw120dp/dimens.xml", sw120.toString());
            writeFile("./app/src/main/res/values-sw160dp/dimens.xml", sw160.toString());
            writeFile("./app/src/main/res/values-sw240dp/dimens.xml", sw240.toString());
            writeFile("./app/src/main/res/values-sw320dp/dimens.xml", sw320.toString());
            writeFile("./app/src/main/res/values-sw360dp/dimens.xml", sw360.toString());
            writeFile("./app/src/main/res/values-sw480dp/dimens.xml", sw480.toString());
            writeFile("./app/src/main/res/values-sw600dp/dimens.xml", sw600.toString());
            writeFile("./app/src/main/res/values-sw640dp/dimens.xml", sw640.toString());
            writeFile("./app/src/main/res/values-sw720dp/dimens.xml", sw720.toString());
            writeFile("./app/src/main/res/values-sw800dp/dimens.xml", sw800.toString());
            // The largest factor goes to values-w820dp, a width qualifier, while the other folders
            // use smallest-width qualifiers.
            writeFile("./app/src/main/res/values-w820dp/dimens.xml", sw820.toString());
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            // The reader is closed again here so that it is released even when reading or writing
            // throws.
            if (rd != null)
            {
                try
                {
                    rd.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the parent folder and the file if they are missing, then overwrites the file with
     * the content plus the trailing line separator from println; errors are printed, not thrown.
     */
    private static void writeFile(String path, String content)
    {
        PrintWriter pw = null;

        try
        {
            // The folder is taken up to the last '/', so paths must use forward slashes.
            File pathFile = new File(path.substring(0, path.lastIndexOf("/")));
            if (!pathFile.exists()){
                pathFile.mkdirs();
            }
            if (pathFile.exists()) {
                File outFile = new File(path);
                if (!outFile.exists()){
                    outFile.createNewFile();
                }
            }
            pw = new PrintWriter(new BufferedWriter(new FileWriter(path)));
            pw.println(content);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        // Closing the writer also flushes the buffered content; without it nothing reaches the
        // file.
        if (pw != null)
        {
            pw.close();
        }
    }
}
