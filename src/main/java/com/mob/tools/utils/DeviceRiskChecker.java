/*
 * Builds a five-character string of '0' and '1' flags, one per private check, always appended in
 * the same order. Three checks compare a value that com.mob.tools.a.b.a(context).a returns for an
 * encoded key. One reads ro.build.tags by reflection and falls back to file-existence probes. One
 * reads the text output of an object built from the current pid and searches it for an encoded
 * marker. Most checks turn their own Throwables into false, but getRiskFlags also catches whatever
 * escapes them.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mob.commons.l;
import com.mob.commons.u;
import com.mob.tools.MobLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DeviceRiskChecker {

    /**
     * Used only by the three checks that look up a value through com.mob.tools.a.b.a; no other
     * method reads it.
     */
    public final Context context;

    public DeviceRiskChecker(Context context) {
        this.context = context;
    }

    /**
     * 获取当前设备的风险信息，返回值类似：00000<br>
     * 每一位对应一项检测，1表示该项检测命中，0表示未命中
     * <p>对应位置上的检测项如下：</p>
     * <p>1、启动状态值是否为orange或red</p>
     * <p>2、配置值是否与预期值一致</p>
     * <p>3、配置值是否为“0”</p>
     * <p>4、ro.build.tags是否可疑或存在可疑文件</p>
     * <p>5、进程输出中是否含有可疑内容</p>
     * @return riskFlags  风险信息
     */
    public String getRiskFlags(){
        StringBuilder sb=new StringBuilder("");
        // A Throwable from any check ends the string early: if the second check throws, the result
        // is only the first flag, such as "1", so the length can be anywhere from zero to five.
        try {
            if(isBootStateOrangeOrRed()){
                sb.append("1");
            }else{
                sb.append("0");
            }

            if(hasExpectedConfigValue()){
                sb.append("1");
            }else{
                sb.append("0");
            }

            if(isFlagDisabled()){
                sb.append("1");
            }else{
                sb.append("0");
            }

            if(hasSuspiciousBuildTags()){
                sb.append("1");
            }else{
                sb.append("0");
            }

            if(hasSuspiciousProcessOutput()){
                sb.append("1");
            }else{
                sb.append("0");
            }
        }catch (Throwable ignored){}
        // Example: if only the boot-state check and the build-tags check hit, the string is
        // "10010".
        return sb.toString();
    }

    /**
     * 通过反射读取系统属性ro.build.tags，判断其中是否含有可疑标记，或者是否存在可疑文件。
     *
     * @return true为命中，false反之。
     */
    private boolean hasSuspiciousBuildTags() {
        try {
            String className = l.a("027fgWfeflgffkfehfgfhjhfglfmhj=kh;fhimflgf.lh3fl:k_fk3hYhj");
            String methodName = l.a("003-gg@hk");

            Class build = ReflectHelper.importClassNoThrow(className, null);
            // The lookup passes "" along with the key; if the reflective call yields null, str
            // stays null and only the file probes can make this check hit.
            Object obj = ReflectHelper.invokeStaticMethodNoThrow(build, methodName, "", "ro.build.tags");
            String str = null;
            if (obj != null) {
                str = String.valueOf(obj);
            }
            if (str != null && str.contains(l.a("009kh_hjYk1jmfnMh-fmhj"))) {
                return true;
            }
            // File probes run only when the tag test misses, so a tag hit skips all disk access.
            if (hasSuspiciousFiles()) {
                return true;
            }
            return false;
        } catch (Throwable t) {
        }
        // Reached after any Throwable, for example from decoding or reflection, and then the file
        // probes may never have run.
        return false;
    }

    /**
     * 判断读取到的配置值是否为“0”
     *
     * @return true：为有风险；false：为无风险
     */
    private boolean isFlagDisabled() {
        boolean flag;
        String configKey = l.a("020%flgfhfhggfgfIkGhfgh)if<hj.jQhfXi(gf>eFfnVhNfe");
        String configValue = com.mob.tools.a.b.a(this.context).a(configKey);
        // Comparing from the literal side keeps a missing (null) value from throwing; null gives
        // false.
        flag = "0".equals(configValue);
        return flag;
    }

    /**
     * 判断读取到的启动状态值是否为orange或red
     *
     * @return true：状态值为orange或red；false：其他情况。
     */
    private boolean isBootStateOrangeOrRed() {
        boolean state = false;
        String verifiedBootState = com.mob.tools.a.b.a(this.context).a(l.a("025Hflgfhfhggfgf7k'hfffPh2flfkghfkFh_fehggfgfAk(hj^kfkh"));
        if (verifiedBootState != null) {
            // Lowercasing first means "ORANGE" or "Red" also hit; a null value skips the
            // comparison and the check stays false.
            verifiedBootState = verifiedBootState.toLowerCase();
            if (TextUtils.equals(verifiedBootState, "orange")) {
                state = true;
            } else if (TextUtils.equals(verifiedBootState, "red")) {
                state = true;
            }
        }
        return state;
    }

    /**
     * 判断读取到的配置值（转为小写后）是否与预期值一致
     *
     * @return true：一致；false：不一致或未读取到
     */
    private boolean hasExpectedConfigValue() {
        boolean isExpected = false;
        String configValue = com.mob.tools.a.b.a(this.context).a(l.a("027@flgfhfhggfgfSk5hfffhgfhRhkfZhffe7h5fffk+eh=fjhjDkfkh"));
        if (configValue != null) {
            configValue = configValue.toLowerCase();
        }
        // TextUtils.equals is null-safe, so an unread value simply compares unequal and the method
        // returns false.
        if (TextUtils.equals(l.a("008*fi*gi6gf>e,fn7h<fe"), configValue)) {
            isExpected = true;
        }
        return isExpected;
    }

    /**
     * 以当前进程pid执行命令，读取其输出，判断其中是否含有可疑内容。
     * 出错时按已读取到的内容判断。
     *
     * @return true:有，返回false为无。
     */
    private boolean hasSuspiciousProcessOutput() {
        BufferedReader bReader = null;
        InputStream is = null;
        Object running = null;
        StringBuilder sb = new StringBuilder();

        try {

            int pid = android.os.Process.myPid();
            String myPid = pid + l.a("007n_fhgffi-gk9hj");
            running = u.c(l.a("010efk<khMnl+flgfBen") + myPid);

            is = (InputStream) ReflectHelper.invokeInstanceMethodNoThrow(running, l.a("014LggHhk0gk[glPfiLk)gl8k3fl.hf,fh"), null);
            if (is != null) {
                String line;
                // Each line gets a "\n" back after readLine strips it, so the final search can
                // match text that spans a line break.
                bReader = new BufferedReader(new InputStreamReader(is, "utf-8"));
                while ((line = bReader.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
            }

        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        } finally {
            // Closes the reader and the raw stream whether or not reading succeeded, before the
            // reflective call on running.
            u.a(new Closeable[]{bReader, is});
            if (running != null) {

                ReflectHelper.invokeInstanceMethodNoThrow(running, l.a("007Wfe0h%hjBkJflgffm"), null);
            }
        }

        // Empty or missing output gives false, because the search runs on an empty string.
        return sb.toString().contains(l.a("006[fh>f(ggfkhjfn"));

    }

    /**
     * 判断固定路径文件是否存在，以及在各候选目录下是否存在可疑文件
     */
    private boolean hasSuspiciousFiles() {
        try {
            // One fixed path is checked before any of the directory loops.
            File file = new File(l.a("025nZhjfmhjGkh)fhEnflln*glfiKlhOflfihjShKflhf[flPfn"));
            if (file.exists())
                return true;

            String[] parameters = new String[]{
                    l.a("012n]fe9fkfni]gf3efin"),
                    l.a("016nUfeXfkfniRgfQefin>hgfk$gn"),
                    l.a("017n,fe[fkfni-gf)efin-gehgfk!gn"),
                    l.a("006n^hjhgfkDgn"),
                    l.a("008n%hjfiHnPhgfk4gn"),
                    l.a("012nJhjfmhjJkhZfh-nGhgfkJgn"),
                    l.a("017n5hjfmhjOkh2fh%n(hgfk*gnJhfYhWge5kn"),
                    l.a("021nBhjfmhj2khHfh_n3hgfk:gn>gh?f'fk]iWhj^fNghPhn"),
                    l.a("016n!hjfmhjNkh=fhVn^hjfe7n]gehgfk*gn"),
                    l.a("025n.hjfmhj^kh[fhPnIfihjflQn(hh<hDjmHghh-fejmflgfgfKkn"),
                    l.a("013n-hjfmhj-khIfh4nNgehgfk<gn"),
                    l.a("013n<hjfmhj6khGfh+nQhjhgfkFgn"),
                    l.a("012n_ff+hg$fegffl>n?hgfk;gn"),
                    l.a("006nefejh"),
                    l.a("005n>fe$fkf"),
                    l.a("004nTfe@h.ff"),
            };
            // The three passes share the same 16 directories. Each name is tried in every
            // directory before the next name starts, and the first match returns true, so the
            // method makes at most 49 existence checks.
            for (String whereString : parameters) {
                File firstCandidate = new File(whereString, l.a("002]hjfi"));

                if (firstCandidate.exists())
                    return true;
            }

            for (String whereString : parameters) {
                File secondCandidate = new File(whereString, l.a("007Xhgfihjfmhggfge"));
                if (secondCandidate.exists()) {
                    return true;
                }
            }
            for (String whereString : parameters) {
                File thirdCandidate = new File(whereString, l.a("006*fhBf(ggfkhjfn"));
                if (thirdCandidate.exists()) {
                    return true;
                }
            }
        } catch (Throwable t) {
            // Logged as a warning; the method then falls through to false, even if some probes had
            // not run yet.
            MobLog.getInstance().w(t);
        }
        return false;
    }
}
