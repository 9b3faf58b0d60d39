/*
 * Builds ready-made share payloads for social sharing. Each static factory fills a ShareMessage
 * with a title, text, image URL and link, and wraps it in a ShareContent. Where a channel needs
 * different wording, it then overrides the WeChat-circle title or text or the Weibo text on the
 * result. Links mostly come from the constants declared here, and the image is usually the shared
 * app icon. One static Random, created on first use, picks the promotional text or title variant,
 * and several factories log an analytics event under the key 300_share with a label naming the
 * share type.
 */
package cn.branonex.coach.share;

import android.content.Context;
import android.text.TextUtils;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.EventLogger;
import com.dratetia.share.model.ShareMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * <p>
 * 类描述:分享信息
 */
public class DrivingTestShare {

    /**
     * Public static final page URLs under one host and path prefix, grouped by topic folder; none
     * of the factories in this class reads them.
     */
    public static final String lingJiaZhaoUrl = "http://picture.example/kaojiazhao/400/jiazhao/lingjiazhao.html";
    public static final String nianShenUrl = "http://picture.example/kaojiazhao/400/jiazhao/nianshen.html";
    public static final String yiShiUrl = "http://picture.example/kaojiazhao/400/jiazhao/yishi.html";
    public static final String huanZhengUrl = "http://picture.example/kaojiazhao/400/jiazhao/huanzheng.html";
    public static final String slqzysxUrl = "http://picture.example/kaojiazhao/400/jiazhao/slqzysx.html";
    public static final String xsszysxUrl = "http://picture.example/kaojiazhao/400/jiazhao/xsszysx.html";
    public static final String tcszysxUrl = "http://picture.example/kaojiazhao/400/jiazhao/tcszysx.html";
    public static final String kaiCheUrl = "http://picture.example/kaojiazhao/400/jiazhao/shiyongjiqiao/kaiche.html";
    public static final String cheLiangUrl = "http://picture.example/kaojiazhao/400/jiazhao/shiyongjiqiao/cheliang.html";
    public static final String wanMeiUrl = "http://picture.example/kaojiazhao/400/jiazhao/shiyongjiqiao/wanmei.html";
    public static final String xingCheUrl = "http://picture.example/kaojiazhao/400/jiazhao/shiyongjiqiao/xingche.html";
    public static final String teShuUrl = "http://picture.example/kaojiazhao/400/jiazhao/shiyongjiqiao/teshu.html";
    public static final String ruHeUrl = "http://picture.example/kaojiazhao/400/jiazhao/shiyongjiqiao/ruhe.html";
    public static final String faShengUrl = "http://picture.example/kaojiazhao/400/jiazhao/shiyongjiqiao/fasheng.html";
    public static final String xinShouUrl = "http://picture.example/kaojiazhao/400/jiazhao/shiyongjiqiao/xinshou.html";
    public static final String zcwhyjcUrl = "http://picture.example/kaojiazhao/400/jiazhao/shiyongjiqiao/zcwhyjc.html";

    /**
     * Shared by shareRandomText and shareBrokenTeeth; it stays null until either of them runs and
     * then is reused for every later call.
     */
    public static Random random ;
    /**
     * Default image for most shares, and the fallback in shareGoddess when no image URL is
     * supplied.
     */
    public static final String shareIconUrl = "http://picture.example/carwheel/icon/drivingTest_Icon-60@2x.png";
    public static final String vipImageUrl = "http://picture.example/kaojiazhao/public/vip/img/vip.png";

    /**
     * Holds a single %s placeholder, so String.format with an id of 123 yields a link ending in
     * info_tid=123.
     */
    public static final String infoUrlFormat = "http://info.example/web/information?app=DrivingTest&info_tid=%s";

    public static final String course1KgUrl = "http://picture.example/kaojiazhao/400/course1/kg/kg.html";
    public static final String course4KgUrl = "http://picture.example/kaojiazhao/400/course4/kg/kg.html";

    public static final String course2XiaocheUrl = "http://picture.example/kaojiazhao/400/course2/kg/xiaoche.html";
    public static final String course2DacheUrl = "http://picture.example/kaojiazhao/400/course2/kg/dache.html";

    public static final String course3XiaocheUrl = "http://picture.example/kaojiazhao/400/course3/kg/xiaoche.html";
    public static final String course3DacheUrl = "http://picture.example/kaojiazhao/400/course3/kg/dache.html";

    public static final String motobikeCourse1KgUrl = "http://picture.example/kaojiazhao/400/motobike/course1/kg/kg.html";
    public static final String motobikeCourse2KgUrl = "http://picture.example/kaojiazhao/400/motobike/course2/kg/kg.html";
    public static final String motobikeCourse3KgUrl = "http://picture.example/kaojiazhao/400/motobike/course3/kg/kg.html";
    public static final String motobikeCourse4KgUrl = "http://picture.example/kaojiazhao/400/motobike/course4/kg/kg.html";

    public static final String motobikeCourse2MjUrl = "http://picture.example/kaojiazhao/400/motobike/course2/mj/index.html";

    public static final String course2MjUrl = "http://picture.example/kaojiazhao/400/course2/mj/index.html";
    public static final String course3MjUrl = "http://picture.example/kaojiazhao/400/course3/mj/index.html";


    /**
     * Not final; every share built here that links to downloadUrl reads the current value at call
     * time, so reassigning it changes the link in all later shares.
     */
    public static String downloadUrl = "http://link.example/url/r9K8qk";
    public static String baseUrl = "http://picture.example/kaojiazhao/400/";
    /**
     * Takes four %s placeholders filled in order, so String.format needs exactly four arguments.
     */
    public static String shareTextFormat = "【星途统计局%s权威发布】%s在2015科目%s模拟考试中获得「%s」称号 @星途考驾照 ";

    public static String jiaoGuiUrl = "http://picture.example/kaojiazhao/400/course1/dtjq/jiaogui.html";
    public static String baZhongUrl = "http://picture.example/kaojiazhao/400/course1/dtjq/bazhong.html";
    public static String chuFaUrl = "http://picture.example/kaojiazhao/400/course1/dtjq/chufa.html";
    public static String faKuanUrl = "http://picture.example/kaojiazhao/400/course1/dtjq/fakuan.html";
    public static String zuiDiUrl = "http://picture.example/kaojiazhao/400/course1/dtjq/zuidi.html";
    public static String anQuanUrl = "http://picture.example/kaojiazhao/400/course1/dtjq/anquan.html";
    public static String riQiUrl = "http://picture.example/kaojiazhao/400/course1/dtjq/riqi.html";
    public static String yiHunUrl = "http://picture.example/kaojiazhao/400/course1/dtjq/yihun.html";
    public static String year2015Url = "http://picture.example/kaojiazhao/400/course1/dtjq/2015.html";
    public static String jiuJiaUrl = "http://picture.example/kaojiazhao/400/course1/dtjq/jiujia.html";

    /**
     * Pool of promotional texts that shareRandomText draws from with a uniform random index;
     * entries are filled once by the static block when the class loads.
     */
    public static List<String> shareTexts = new ArrayList<>();
    static {
        shareTexts.add("2015最新最全题库，全国驾校大力推荐，千万用户口碑积累，学员必备驾考神器《星途考驾照》 ");
        shareTexts.add("有种爱，爱在心口难开；有种情，情系千万考友。驾照不难考，《星途考驾照》来帮你！");
        shareTexts.add("曾经有一份真挚的感情摆在我面前我没有珍惜，等挂科时才追悔莫及，人间最痛苦的事莫过于此。《星途考驾照》包你不挂科！");
        shareTexts.add("如果上天能给我再来一次的机会，我会对《星途考驾照》说三个字：我爱你，如果非要在这份爱上加一个期限，我希望是一万年！");
        shareTexts.add("最新题库最全解析，用星途考驾照so easy~妈妈再也不担心我的驾照了！ ");
        shareTexts.add("《星途考驾照》指示：不以拿驾照的练习和考试都是耍流氓！");
        shareTexts.add("科目一满分考！我不是学霸，实在是《星途考驾照》太给力，考驾照的小伙伴快来！");
        shareTexts.add("偷偷告诉你，《星途考驾照》有开通了VIP保过哦，关系好才告诉你滴！");
        shareTexts.add("自从用了《星途考驾照》，心不慌，头不疼，也不挨骂了！");
        shareTexts.add("从小到大考试经常不及格，但是考驾照却拿了满分，哇咔咔……我是不会告诉你我用了《星途考驾照》的。");
        shareTexts.add("《星途考驾照》，每三名驾校学员中就有两人在使用，累计帮助超过5千万用户顺利拿到驾照。");
        shareTexts.add("驾校虐我千百遍，我待驾照如初恋，谁让《星途考驾照》有好多驾考女神！");
        shareTexts.add("《星途考驾照》累计帮助5千万人顺利拿到驾照。");
        shareTexts.add("最麻辣的用户点评，最逗逼的答题规则，全民驾考，尽在《星途考驾照》。");
        shareTexts.add("每天练习30分钟，快速拿本真轻松《星途考驾照》 ");
        shareTexts.add("开车容易，驾考不易，《星途考驾照》一路相伴，且行且珍惜！");
        shareTexts.add("《星途考驾照》随时随地都能学，手机电脑和iPad，想用哪个用哪个！ ");
        shareTexts.add("你的月亮我的心，你的驾照我关心。最给力的神器，分享给最爱的你们。《星途考驾照》，你值得拥有！ ");
        shareTexts.add("想学车，想拿证，驾考新规在眼前！要驾考，要拿证，《星途考驾照》有绝招！ ");
        shareTexts.add("有些事经历过了才知道，有些话不说就没机会了。全新的驾考圈给你苦逼的驾考生活留下一点色彩。《星途考驾照》");
        shareTexts.add("谁跟你在同一个城市，谁跟你在同一个驾校，《星途考驾照》全新驾考圈拉近你我他。");
        shareTexts.add("《星途考驾照》平均能提升2.75倍学车速度，不信你试试！");
    }

    /*驾考女神投票分享，未给出图片时使用应用图标*/
    public static ShareContent shareGoddess(String url, String imageUrl){
        // Records the share under the 300_share key before the message is built, so the event is
        // logged even if the share is later cancelled.
        EventLogger.onEvent(CustomApplication.getInstance(), "300_share", "驾考女郎");

        // Both null and an empty string count as missing, so either falls back to the app icon.
        String iconUrl = TextUtils.isEmpty(imageUrl) ? shareIconUrl : imageUrl;

        ShareMessage message = new ShareMessage();
        message.setTitle("星途在手，女神我有");
        message.setText("驾考女神美呆了，赶紧为心仪的她投上一票，有机会跟女神面对面哦~");
        message.setImageUrl(iconUrl);
        message.setUrl(url);

        ShareContent shareContent = new ShareContent(message);
        // Only the WeChat-circle title is overridden with the message title; other channel fields
        // are left as ShareContent builds them.
        shareContent.wechatCircle.setTitle(message.getTitle());
        return shareContent;
    }

    /*VIP保过分享*/
    public static ShareContent shareVip(String url, int course){
        EventLogger.onEvent(CustomApplication.getInstance(), "300_share", "vip保过");

        ShareMessage message = new ShareMessage();
        message.setTitle("考驾照不过包赔！快来领取40元的VIP保过卡！");
        message.setText("邀请没用过星途考驾照的朋友使用，你和TA都可以享受优惠，一起畅想保过吧！");
        message.setImageUrl(vipImageUrl);

        if (!TextUtils.isEmpty(url)) {
            url += "?xc_course=" + course;
            // The access token is read from user preferences at call time, so the link carries
            // whichever user is signed in when the share is built.
            String token = PrefsFactory.getUserPrefs().getAcToken();
            if (token != null) {
                url += "&xc_from=" + token;
            }
        }
        message.setUrl(url);

        ShareContent shareContent = new ShareContent(message);
        shareContent.wechatCircle.setTitle(message.getTitle());
        String shareContentStr = message == null ? "" : message.getTitle();
        // The Weibo text combines the title, a mention and the final URL, including any query
        // parameters added above.
        shareContent.weibo.setText(shareContentStr + " @星途考驾照 链接：" + message.getUrl());
        return shareContent;
    }

    /**
     * Sets only the title and link, with no text or image, and records a generic web-page share
     * event.
     */
    public static ShareContent shareWebPage(Context context,String url,String title){
        EventLogger.onEvent(CustomApplication.getInstance(), "300_share", "其它网页分享");

        ShareMessage message = new ShareMessage();
        message.setTitle(title);
        message.setUrl(url);

        return new ShareContent(message);
    }

    public static ShareContent shareRandomText(String text){
        // Lazy creation; any later call reuses the same generator.
        if (random == null ) {
            random = new Random();
        }

        ShareMessage message = new ShareMessage();
        message.setTitle("星途考驾照");
        message.setUrl(downloadUrl);
        // nextInt(size) returns 0 to size-1, which is 0 to 21 for the 22 texts added in the static
        // block; an empty list would make nextInt throw IllegalArgumentException.
        message.setText(shareTexts.get(random.nextInt(shareTexts.size())));
        message.setImageUrl(shareIconUrl);

        ShareContent shareContent = new ShareContent(message);

        String shareContentStr = message.getText();
        if (shareContentStr != null) {
            // replaceAll takes a regular expression, but the book-title brackets are not regex
            // metacharacters, so the bracketed name is matched literally and replaced with a
            // mention.
            shareContentStr = shareContentStr.replaceAll("《星途考驾照》", "@星途考驾照 ");
            // The download link goes after the rewritten text, so the Weibo post ends with the
            // URL.
            shareContentStr += "下载链接：" + message.getUrl();
        }
        shareContent.weibo.setText(shareContentStr);

        // The WeChat circle shows only the short title as its text, not the randomly chosen
        // promotional sentence.
        shareContent.wechatCircle.setText(message.getTitle());

        return shareContent;
    }

    public static ShareContent shareBrokenTeeth(){
        if (random == null ) {
            random = new Random();
        }

        String preText = "";
        String text = "";
        // nextInt(2) returns 0 or 1, so this is true only for 0, and each pair of title and text
        // is picked about half the time.
        if (random.nextInt(2) % 2 == 0 ) {
            preText = "嘿，我丢了块肥皂…";
            text = "“捡了，还是基友！” 弯腰捡>>>";
        } else {
            preText = "我丢了块肥皂在地上，你敢捡么？";
            text = "捡？或不捡？肥皂都在那里，不卑不亢…";
        }

        EventLogger.onEvent(CustomApplication.getInstance(), "300_share", "推荐给好友");

        ShareMessage message = new ShareMessage();
        message.setTitle(preText);
        message.setUrl(downloadUrl);
        message.setText(text);
        message.setImageUrl(shareIconUrl);

        ShareContent shareContent = new ShareContent(message);

        // Both branches assign text, so it is never null here; the Weibo text is that text
        // followed by the download link.
        String shareContentStr = text.replaceAll("《星途考驾照》", "@星途考驾照 ");
        shareContentStr += "下载链接：" + message.getUrl();
        shareContent.weibo.setText(shareContentStr);

        // The WeChat-circle title is chosen by the parity of the current time in milliseconds,
        // independently of the random choice above, so it may not match the message title.
        shareContent.wechatCircle.setTitle(System.currentTimeMillis() % 2 == 0 ? "我丢了块肥皂在地上，你敢捡么？" : "嘿，我丢了块肥皂…“捡了，还是基友！” 弯腰捡>>> ");

        return shareContent;
    }

    public static ShareContent shareTechComparison(){
        ShareMessage message = new ShareMessage();
        message.setTitle("考驾照技术哪家强？");
        message.setImageUrl(shareIconUrl);
        message.setText("问题来了，考驾照技术哪家强？就在星途考驾照找蓝翔！");
        message.setUrl(downloadUrl);

        ShareContent shareContent = new ShareContent(message);

        // The Weibo text is the title followed directly by the mention and link, with no
        // separating space before the mention.
        String shareContentStr = message.getTitle();
        shareContentStr += "@星途考驾照 链接：" + downloadUrl;
        shareContent.weibo.setText(shareContentStr);

        return shareContent;
    }

    public static ShareContent shareAppointment(){
        ShareMessage message = new ShareMessage();
        message.setTitle("我在星途考驾照App里预约驾照考试了");
        message.setImageUrl(shareIconUrl);
        message.setText("考驾照的童鞋快来下载，免费领取价值40元的VIP保过卡哦");
        message.setUrl(downloadUrl);

        ShareContent shareContent = new ShareContent(message);

        // Same pattern as shareTechComparison: the Weibo text is the title plus a mention and the
        // download link, and no analytics event is logged.
        String shareContentStr = message.getTitle();
        shareContentStr += "@星途考驾照 链接：" + downloadUrl;
        shareContent.weibo.setText(shareContentStr);

        return shareContent;
    }

    public static ShareContent shareImageOnly(String url ){
        ShareMessage message = new ShareMessage();
        // Text is set explicitly to null and no title or link is set, so the message carries only
        // the image URL.
        message.setText(null);
        message.setImageUrl(url);

        return new ShareContent(message);
    }

}
