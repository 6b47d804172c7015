/*
 * Builds a SearchModel from a hard-coded JSON sample with Gson when the activity is created.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.fute.modle.SearchModel;

public class TextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A default Gson instance, with no custom type adapters or field naming policy.
        Gson gson = new Gson();
        // The sample has a numeric status e (0 here), a msg string and an items array of three
        // entries. Each entry has infoid, article_id, title, configure, HTML-escaped content,
        // thumb and file URLs, and numeric filetype and type. The \/ sequences are JSON string
        // escapes, so Gson reads them as plain slashes.
        String str = "{\n" +
                "    \"e\": 0,\n" +
                "    \"msg\": \"ok\",\n" +
                "    \"items\": [\n" +
                "        {\n" +
                "            \"infoid\": \"baoke_20\",\n" +
                "            \"article_id\": \"baoke_20\",\n" +
                "            \"title\": \"保客测试1\",\n" +
                "            \"configure\": \"\",\n" +
                "            \"content\": \"&lt;p&gt;&lt;br&gt;&lt;\\/p&gt;\",\n" +
                "            \"thumb\": \"http:\\/\\/media.example\\/upload\\/2019-09-09\\/5d7601731f3d2.png\",\n" +
                "            \"file\": \"http:\\/\\/media.example\\/upload\\/2019-09-09\\/5d760179ce9db.mp4\",\n" +
                "            \"filetype\": 1,\n" +
                "            \"type\": 1\n" +
                "        },\n" +
                "        {\n" +
                "            \"infoid\": \"baoke_17\",\n" +
                "            \"article_id\": \"baoke_17\",\n" +
                "            \"title\": \"保客视频测试2\",\n" +
                "            \"configure\": \"\",\n" +
                "            \"content\": \"&lt;p&gt;顺丰到付的地方的&lt;br&gt;&lt;\\/p&gt;\",\n" +
                "            \"thumb\": \"http:\\/\\/media.example\\/upload\\/2019-09-05\\/5d70871a333fd.jpg\",\n" +
                "            \"file\": \"http:\\/\\/media.example\\/upload\\/2019-09-05\\/5d70871e006ea.mp4\",\n" +
                "            \"filetype\": 1,\n" +
                "            \"type\": 1\n" +
                "        },\n" +
                "        {\n" +
                "            \"infoid\": \"baoke_16\",\n" +
                "            \"article_id\": \"baoke_16\",\n" +
                "            \"title\": \"保客视频测试\",\n" +
                "            \"configure\": \"\",\n" +
                "            \"content\": \"&lt;p&gt;等哦京东jog&lt;br&gt;&lt;\\/p&gt;\",\n" +
                "            \"thumb\": \"http:\\/\\/media.example\\/upload\\/2019-09-05\\/5d708575528c5.jpg\",\n" +
                "            \"file\": \"http:\\/\\/media.example\\/upload\\/2019-09-05\\/5d70857ed9214.mp4\",\n" +
                "            \"filetype\": 1,\n" +
                "            \"type\": 1\n" +
                "        }\n" +
                "    ]\n" +
                "}";
        // The anonymous TypeToken subclass captures the target type at runtime. Because
        // SearchModel is not generic, this resolves to the same type as SearchModel.class. Gson
        // fills the fields that match JSON keys and leaves the others at their defaults. Malformed
        // JSON would throw a JsonSyntaxException out of onCreate.
        SearchModel searchModel = gson.fromJson(str,
                new TypeToken<SearchModel>() {
                }.getType());

    }


}
