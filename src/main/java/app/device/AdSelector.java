/*
 * Picks the ad network and slot id for an ad request, using the config held by AdSdkManager.
 * getAdInfoForPosition runs a funnel: a position entry found by code, then the "top_un"/"csj_un"
 * union switches, then weighted or sequenced priorities, and finally the per-channel platform
 * list. Weights become a string map that pickWeightedKey expands into a list and draws from
 * uniformly, while newPriority sequences are walked in order with a counter kept in AdDayStore. A
 * comma-separated slot list yields one id through a per-platform, per-type rotation index, and
 * reward and fullscreen video counts live in the default MMKV store.
 */
package app.device;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import sdk.ad.core.main.config.AdSdkManager;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdConfig;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;

/**
 * Only static methods and no fields; the state it relies on is AdDayStore counters, the default
 * MMKV instance and the config returned by AdSdkManager.getInstance().getAdConfig().
 */
public class AdSelector {

    /**
     * 根据平台 获取自增的参数 csj gdt dk official
     */
    public static int getRotationIndex(String platform, int type) {
        // A null or empty platform reads as index 0, so pickSlotId then takes the first slot of a
        // list.
        if (DeviceUtils.isNullOrEmpty(platform)) {
            return 0;
        }
        // Platform and type are joined with no separator, e.g. "csj" with type 4 gives the key
        // "opr_csj4".
        String key = "opr_" + platform + type;
        // Only reads the stored counter; nothing in this class advances the "opr_" keys.
        return AdDayStore.getIndex(key);
    }


    public static QfqAdInfo loadAdInfo(String positionId, String platform, int positionType) {
        QfqAdInfo ad = null;
        // getAdConfig() is dereferenced without a null check, so the config must already be loaded
        // before this is called.
        QfqAdConfig.PositionBean position = findPositionBean(AdSdkManager.getInstance()
                .getAdConfig().getPosition(), positionId);
        // A found position does not fall back to the channel list: if buildAdInfo finds no slot
        // for the platform, the result is null.
        if (position != null) {//找到了广告位 先按广告位配置走
            ad = buildAdInfo(position, platform, positionType);
        } else {//按照平台配置 取广告信息
            ad = buildAdInfoFromChannel(platform, positionType);
        }
        return ad;
    }

    /**
     * 根据权重配置 得出 平台类型 => 权重
     */
    public static HashMap<String, String> buildPriorityMap(QfqAdConfig.PriorityBean priorityBean) {
        // Keys are channel names and values are weights kept as decimal strings, the form
        // pickWeightedKey parses back with Integer.valueOf.
        HashMap<String, String> map = new HashMap<>();

        // When no weight is positive, the map switches to equal weights: each channel whose weight
        // is exactly 0 gets "10" and negative weights are left out. Example: gdt = -1 and all
        // others 0 gives six channels at "10" with gdt absent; if all seven are negative, the map
        // is empty.
        if (priorityBean.getCsj() <= 0 && priorityBean.getGdt() <= 0
                && priorityBean.getDk() <= 0 && priorityBean.getOfficial() <= 0
                && priorityBean.getTo() <= 0 && priorityBean.getKs() <= 0
                && priorityBean.getOw() <= 0) {

            if (priorityBean.getCsj() >= 0) {
                map.put("csj", "10");
            }
            if (priorityBean.getGdt() >= 0) {
                map.put("gdt", "10");
            }
            if (priorityBean.getDk() >= 0) {
                map.put("dk", "10");
            }
            if (priorityBean.getOfficial() >= 0) {
                map.put("official", "10");
            }
            if (priorityBean.getTo() >= 0) {
                map.put("to", "10");
            }
            if (priorityBean.getKs() >= 0) {
                map.put("ks", "10");
            }
            if (priorityBean.getOw() >= 0) {
                map.put("ow", "10");
            }
            return map;
        }

        // Otherwise only positive weights are kept, with their raw values; e.g. csj = 30, gdt = 10
        // and the rest 0 gives {csj: "30", gdt: "10"}, so zero-weight channels cannot be drawn.
        if (priorityBean.getCsj() > 0) {
            map.put("csj", priorityBean.getCsj() + "");
        }
        if (priorityBean.getGdt() > 0) {
            map.put("gdt", priorityBean.getGdt() + "");
        }
        if (priorityBean.getDk() > 0) {
            map.put("dk", priorityBean.getDk() + "");
        }
        if (priorityBean.getOfficial() > 0) {
            map.put("official", priorityBean.getOfficial() + "");
        }
        if (priorityBean.getTo() > 0) {
            map.put("to", priorityBean.getTo() + "");
        }
        if (priorityBean.getKs() > 0) {
            map.put("ks", priorityBean.getKs() + "");
        }
        if (priorityBean.getOw() > 0) {
            map.put("ow", priorityBean.getOw() + "");
        }
        return map;
    }

    /**
     * Only types 4 and 5 have a stored counter; any other type returns -1, which
     * incrementVideoCount treats as "not counted".
     */
    public static int getVideoCount(int openAd) {
        if (openAd == 5 || openAd == 4) {
            String key = "video_count_" + openAd;
            int count = MMKV.defaultMMKV().decodeInt(key);
            return count;
        }
        return -1;
    }

    /**
     * Linear scan by code; with duplicate codes the first entry wins, and a null or empty list or
     * no match returns null.
     */
    public static QfqAdConfig.PositionBean findPositionBean(List<QfqAdConfig.PositionBean> positions, String positionId) {
        if (positions != null && positions.size() > 0) {
            for (QfqAdConfig.PositionBean positionBean : positions) {
                if (positionBean.getCode().equals(positionId)) {
                    return positionBean;
                }
            }
        }
        return null;
    }

    /**
     * An empty map returns null, which callers treat as "no platform chosen".
     */
    public static String pickWeightedKey(Map<String, String> weightMap) {
        String platform = null;
        if (weightMap.size() > 0) {
            Set<String> keys = weightMap.keySet();
            List<String> list = new ArrayList<>();
            for (String key : keys) {
                // A weight string that is not a valid integer makes Integer.valueOf throw
                // NumberFormatException.
                int num = Integer.valueOf(weightMap.get(key));
                // The loop runs num times, so each key gets as many entries as its weight.
                // Weights 10 and 30 give 10 and 30 entries, an exact 1:3 split.
                for (int k = 0; k < num; ++k) {
                    list.add(key);
                }
            }
            // The index is uniform over the expanded list, so with weights 30 and 10 it ranges
            // over 0..39. A map whose weights add up to 0 would leave the list empty, and nextInt
            // would then throw, but buildPriorityMap only stores "10" or positive values.
            int i = new Random().nextInt(list.size());
            platform = list.get(i);
        }
        return platform;
    }

    /**
     * Reads through getVideoCount, adds one, and writes the value back under the same
     * "video_count_" key; e.g. a stored 2 becomes 3. Types other than 4 and 5 are ignored.
     */
    public static void incrementVideoCount(int openAd) {
        if (openAd == 5 || openAd == 4) {
            String key = "video_count_" + openAd;
            int count = getVideoCount(openAd);
            // A stored negative value is written back unchanged rather than incremented.
            if (count >= 0) {
                ++count;
            }
            MMKV.defaultMMKV().encode(key, count);
        }
    }

    /**
     * 根据广告位的权重配置 返回一个广告平台相关信息
     */
    public static QfqAdInfo buildAdInfoFromPriority(QfqAdConfig.PositionBean position, int type) {
        // The position's priority2020 weights choose the platform; without them the type-level
        // priority list in the config decides through loadPriorityAdInfo.
        String adId = null;
        String platform = null;
        int renderType = 0;
        QfqAdInfo info = null;
        //根据权重json 给出一个随机platform
        QfqAdConfig.PriorityBean priorityBean = position.getPriority2020();
        if (priorityBean != null) {
            HashMap<String, String> weightMap = buildPriorityMap(priorityBean);

            //得到一个平台
            platform = pickWeightedKey(weightMap);

            //平台 => 广告位
            if (platform != null) {
                // There is no branch for "dk" or "to", so for those adId stays null and renderType
                // stays 0.
                if (platform.equals("csj")) {
                    adId = pickSlotId(platform, position.getCsj(), type);
                    renderType = position.getCsjRenderType();
                } else if (platform.equals("gdt")) {
                    adId = pickSlotId(platform, position.getGdt(), type);
                    renderType = position.getGdtRenderType();
                } else if (platform.equals("official")) {
                    adId = pickSlotId(platform, position.getOfficial(), type);
                    renderType = position.getOfficialRenderType();
                } else if (platform.equals("ks")) {
                    adId = pickSlotId(platform, position.getKs(), type);
                    renderType = position.getKsRenderType();
                } else if (platform.equals("ow")) {
                    adId = pickSlotId(platform, position.getOw(), type);
                    renderType = position.getOwRenderType();
                }
            }
            //平台 => 广告位 end
            if (platform != null && (platform.equals("dk") || platform.equals("to"))) {
                info = new QfqAdInfo(adId, platform, renderType);
            } else {
                // When the position has no slot for the chosen platform, the platform-level slot
                // for this type is used instead. A null platform (empty weight map) matches no
                // channel there and yields null.
                if (adId == null) {//有些平台没广告位 可以随机了。
                    info = buildAdInfoFromChannel(platform, type);
                } else {
                    info = new QfqAdInfo(adId, platform, renderType);
                }
            }
        } else {
            //计算 拿一个平台出来
            info = loadPriorityAdInfo(type);
        }

        // Board name, board token and description are copied only when the board name is
        // non-empty, so a token or description on a position with no board name is not applied.
        if (!DeviceUtils.isNullOrEmpty(position.getBoardName()) && info != null) {
            if (!DeviceUtils.isNullOrEmpty(position.getBoardName())) {
                info.setAdModuleName(position.getBoardName());
            }
            if (!DeviceUtils.isNullOrEmpty(position.getBoardToken())) {
                info.setAdModule(position.getBoardToken());
            }
            if (!DeviceUtils.isNullOrEmpty(position.getDesc())) {
                info.setDesc(position.getDesc());
            }
        }

        return info;
    }

    /**
     * Steps through the newPriority code sequence one entry per call, storing the next position
     * under key. Example: [2, 3] returns "csj" with the index moving to 1, then "gdt" with the
     * index at 2, then null on every later call so the caller uses weights.
     */
    public static String nextNewPriority(QfqAdConfig.PriorityBean priorityBean, String key) {
        String platform = null;
        if (priorityBean.getNewPriority() != null && priorityBean.getNewPriority().length > 0) {
            int pp = priorityBean.getNewPriority().length;
            int index = AdDayStore.getIndex(key);
            if (index < pp) { //使用newpriority
                // A code that channelForType does not map still advances the index, and that call
                // returns null.
                platform = channelForType(priorityBean.getNewPriority()[index]);
                AdDayStore.setIndex(key, ++index);
            }
        }
        return platform;
    }

    /**
     * Returns the first bean whose type matches; a null or empty list or no match returns null.
     */
    public static QfqAdConfig.PriorityBean findPriorityByType(List<QfqAdConfig.PriorityBean> priority, int type) {
        if (priority != null && priority.size() > 0) {//先找优先级 参数
            for (QfqAdConfig.PriorityBean bean : priority) {//找到对应的
                if (bean.getType() == type) {
                    return bean;
                }
            }
        }
        return null;
    }

    //根据平台配置 按广告类型构造广告info
    public static QfqAdInfo buildAdInfoFromPlatform(int openAd, String platform) {
        QfqAdInfo adInfo = null;
        QfqAdConfig.PlatformBean platformBean = null;

        if (AdSdkManager.getInstance().getAdConfig() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
                for (QfqAdConfig.PlatformBean item : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                    if (item.getChannel().equals(platform)) {
                        platformBean = item;
                        break;
                    }
                }
            }
        }

        if (platformBean != null) {
            if (openAd == 4) {
                if (!DeviceUtils.isNullOrEmpty(platformBean.getReward())) {
                    adInfo = new QfqAdInfo(platformBean.getReward(), platform, 0);
                }
            } else if (openAd == 0) {
                if (!DeviceUtils.isNullOrEmpty(platformBean.getFeed())) {
                    adInfo = new QfqAdInfo(platformBean.getFeed(), platform, 0);
                }
            } else if (openAd == 3) {
                if (!DeviceUtils.isNullOrEmpty(platformBean.getInteraction())) {
                    adInfo = new QfqAdInfo(platformBean.getInteraction(), platform, 0);
                }
            } else if (openAd == 5) {
                if (!DeviceUtils.isNullOrEmpty(platformBean.getFullscreen())) {
                    adInfo = new QfqAdInfo(platformBean.getFullscreen(), platform, 0);
                }
            } else if (openAd == 1) {
                if (!DeviceUtils.isNullOrEmpty(platformBean.getSplash())) {
                    adInfo = new QfqAdInfo(platformBean.getSplash(), platform, 0);
                }
            } else if (openAd == 2) {
                if (!DeviceUtils.isNullOrEmpty(platformBean.getBanner())) {
                    adInfo = new QfqAdInfo(platformBean.getBanner(), platform, 0);
                }
            }
        }
        return adInfo;
    }

    /**
     * Returns null for a null or empty id string, the id itself when it has no comma, and
     * otherwise one element of the comma-separated list.
     */
    public static String pickSlotId(String ad, String adId, int adType) {
        // 多个id时 按平台和广告类型的游标选取
        if (DeviceUtils.isNullOrEmpty(adId)) {
            return null;
        }
        if (!adId.contains(",")) {
            return adId;
        }
        // String.split drops trailing empty strings, so "a,b," gives [a, b].
        List<String> slots = Arrays.asList(adId.split(","));
        if (slots != null && slots.size() > 0) {
            // The rotation index is clamped: a negative value selects the first id and a value
            // past the end selects the last one. Example: "a,b,c" with index 5 returns "c".
            int index = getRotationIndex(ad, adType);
            if (index < 0) {
                index = 0;
            }
            if (index < slots.size()) {
                return slots.get(index);
            }
            return slots.get(slots.size() - 1);
        }
        return null;
    }

    /**
     * Picks uniformly from the list; an empty list would make nextInt throw, which
     * pickRandomChannel avoids by checking the size first.
     */
    public static String pickRandom(List<String> plafs) {
        if (plafs.size() == 1) {
            return plafs.get(0);
        }
        String ad = null;
        int i = new Random().nextInt(plafs.size());
        if (i < plafs.size()) {
            ad = plafs.get(i);
        }
        return ad;
    }

    /**
     * First platform entry whose channel matches supplies the app key; a missing config, a missing
     * list or no match gives null.
     */
    public static String getAppKey(String ad) {
        String appKey = null;

        if (AdSdkManager.getInstance().getAdConfig() != null &&
                AdSdkManager.getInstance().getAdConfig().getPlatform() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
                for (QfqAdConfig.PlatformBean item : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                    if (item.getChannel().equals(ad)) {
                        appKey = item.getAppKey();
                        break;
                    }
                }
            }
        }

        return appKey;
    }

    /**
     * Type-level fallback: the newPriority sequence comes first, then the weighted draw, then the
     * channel's slot for this type. getAdConfig() must be non-null here.
     */
    public static QfqAdInfo loadPriorityAdInfo(int type) {
        QfqAdInfo adInfo = null;
        String ad = null;
        QfqAdConfig.PriorityBean priorityBean = findPriorityByType(AdSdkManager.getInstance()
                .getAdConfig().getPriority(), type);

        if (priorityBean != null) {
            // The counter key depends only on the type, e.g. "type4", so every position of that
            // type advances the same sequence.
            String key = "type" + type;
            ad = nextNewPriority(priorityBean, key);
            if (ad == null) {//没了 就按权重随机平台
                HashMap<String, String> weightMap = buildPriorityMap(priorityBean);
                ad = pickWeightedKey(weightMap);
            }
            //按平台得到一个广告信息
            if (ad != null && !ad.equals("")) {
                adInfo = buildAdInfoFromChannel(ad, type);
            }
        }
        return adInfo;
    }

    //根据广告位构造联盟广告model
    public static QfqAdInfo buildUnitedAdInfo(QfqAdConfig.PositionBean position, String platform) {
        if (DeviceUtils.isNullOrEmpty(platform)) {
            return null;
        }
        String positionId = null;
        if (platform.equals("top_un")) {
            positionId = position.getTop_un();
        } else if (platform.equals("csj_un")) {
            positionId = position.getCsj_un();
        }
        QfqAdInfo info = null;
        if (!DeviceUtils.isNullOrEmpty(positionId)) {
            info = new QfqAdInfo(positionId, platform, 0);
            if (!DeviceUtils.isNullOrEmpty(position.getBoardName())) {
                info.setAdModuleName(position.getBoardName());
            }
            if (!DeviceUtils.isNullOrEmpty(position.getBoardToken())) {
                info.setAdModule(position.getBoardToken());
            }
            if (!DeviceUtils.isNullOrEmpty(position.getDesc())) {
                info.setDesc(position.getDesc());
            }
        }
        return info;
    }

    /**
     * Collects the "csj", "ks" and "gdt" entries in config order, skipping the one equal to adKey;
     * repeated channels in the config appear more than once. A missing config or platform list
     * gives an empty list.
     */
    public static List<String> listAvailableChannels(String adKey) {
        List<String> adChannelList = new ArrayList<>();
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getPlatform() != null) {
                List<QfqAdConfig.PlatformBean> platforms = AdSdkManager.getInstance().getAdConfig().getPlatform();
                if (platforms != null && platforms.size() > 0) {

                    for (int i = 0; i < platforms.size(); i++) {
                        //排除自己
                        if (platforms.get(i).getChannel().equals(adKey)) {
                            continue;
                        }
                        //找到排除自己的可用平台
                        if (platforms.get(i).getChannel().equals("csj") ||
                                platforms.get(i).getChannel().equals("ks") ||
                                platforms.get(i).getChannel().equals("gdt")) {
                            adChannelList.add(platforms.get(i).getChannel());
                        }

                    }
                }
            }
        }
        return adChannelList;
    }

    /**
     * Looks up the position's per-platform style and percentage rate, then keeps the style only
     * with that probability; with no position, a null platform or an unlisted platform the result
     * is 0.
     */
    public static int getOriginalityStyle(String positionId, String ad) {
        int style = 0;
        QfqAdConfig.PositionBean positionBean = findPositionBean(AdSdkManager.getInstance()
                .getAdConfig().getPosition(), positionId);

        if (positionBean != null) {
            if (ad != null) {
                int _rate = 0;
                if (ad.equals("csj")) {
                    style = positionBean.getOriginalities().getCsjStyle();
                    _rate = positionBean.getOriginalities().getCsj();
                } else if (ad.equals("gdt")) {
                    style = positionBean.getOriginalities().getGdtStyle();
                    _rate = positionBean.getOriginalities().getGdt();
                } else if (ad.equals("dk")) {
                    style = positionBean.getOriginalities().getDkStyle();
                    _rate = positionBean.getOriginalities().getDk();
                } else if (ad.equals("official")) {
                    style = positionBean.getOriginalities().getOfficialStyle();
                    _rate = positionBean.getOriginalities().getOfficial();
                } else if (ad.equals("to")) {
                    style = positionBean.getOriginalities().getToStyle();
                    _rate = positionBean.getOriginalities().getTo();
                } else if (ad.equals("ks")) {
                    style = positionBean.getOriginalities().getKsStyle();
                    _rate = positionBean.getOriginalities().getKs();
                } else if (ad.equals("ow")) {
                    style = positionBean.getOriginalities().getOwStyle();
                    _rate = positionBean.getOriginalities().getOw();
                }

                // 按百分比概率使用该样式
                if (_rate <= 0 || _rate <= (int) (Math.random() * 100)) {
                    style = 0;
                }

            }
        }

        return style;
    }

    /**
     * platform must be non-null, since equals is called on it. "to" has no branch here, so it
     * produces a null result.
     */
    public static QfqAdInfo buildAdInfo(QfqAdConfig.PositionBean position, String platform, int type) {
        String adId = null;
        int renderType = 0;
        QfqAdInfo info = null;
        if (platform.equals("csj")) {
            adId = pickSlotId(platform, position.getCsj(), type);
            renderType = position.getCsjRenderType();
        } else if (platform.equals("gdt")) {
            adId = pickSlotId(platform, position.getGdt(), type);
            renderType = position.getGdtRenderType();
        } else if (platform.equals("dk")) {
            //dk 不带渲染类型
            adId = pickSlotId(platform, position.getDk(), type);
        } else if (platform.equals("official")) {
            adId = pickSlotId(platform, position.getOfficial(), type);
            renderType = position.getOfficialRenderType();
        } else if (platform.equals("ks")) {
            adId = pickSlotId(platform, position.getKs(), type);
            renderType = position.getKsRenderType();
        } else if (platform.equals("ow")) {
            adId = pickSlotId(platform, position.getOw(), type);
            renderType = position.getOwRenderType();
        }

        // A null adId means the position has no slot for this platform, and then null is returned
        // with no fallback.
        if (adId != null) {
            info = new QfqAdInfo(adId, platform, renderType);
            if (!DeviceUtils.isNullOrEmpty(position.getBoardName())) {
                info.setAdModuleName(position.getBoardName());
            }
            if (!DeviceUtils.isNullOrEmpty(position.getBoardToken())) {
                info.setAdModule(position.getBoardToken());
            }
            if (!DeviceUtils.isNullOrEmpty(position.getDesc())) {
                info.setDesc(position.getDesc());
            }
        }
        return info;
    }

    /**
     * Draws a replacement channel among csj, ks and gdt other than adKey; an empty adKey or no
     * candidates returns null.
     */
    public static String pickRandomChannel(String adKey) {
        if (DeviceUtils.isNullOrEmpty(adKey)) {
            return null;
        }
        List<String> adChannelList = listAvailableChannels(adKey);
        if (adChannelList.size() == 0) return null;
        return pickRandom(adChannelList);
    }

    //挑选position中可用的id 一个
    public static QfqAdInfo getAdInfoForPosition(String positionId, int positionType) {

        // Without a loaded config there is nothing to select from, and the later calls would
        // dereference a null config.
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            return null;
        }

        QfqAdInfo adInfo = null;

        //找到对应的position
        QfqAdConfig.PositionBean position = findPositionBean(AdSdkManager.getInstance()
                .getAdConfig().getPosition(), positionId);

        if (position != null) {//找到了广告位 先按广告位配置走 top->csj->平台 漏斗走
            // At position level top_un is tried before csj_un; since isAdTypeAllowed returns true,
            // only the position's enable flags decide. A null from buildUnitedAdInfo is returned
            // as is, with no later fallback.
            if (isAdTypeAllowed(positionType, "top_un") && position.getTop_unEnable() > 0) {
                adInfo = buildUnitedAdInfo(position, "top_un");
            } else if (isAdTypeAllowed(positionType, "csj_un") && position.getCsj_unEnable() > 0) {
                adInfo = buildUnitedAdInfo(position, "csj_un");
            } else {
                adInfo = buildAdInfoFromPriority(position, positionType);
            }
        } else {
            //top-> csj -> 平台 漏斗走
            if (AdSdkManager.getInstance().getAdConfig() != null &&
                    AdSdkManager.getInstance().getAdConfig().getTop_unEnable() != null) {//广告位联盟 优先级高

                if (isAdTypeAllowed(positionType, "top_un")) {
                    if (isTypeEnabled(positionType, AdSdkManager.getInstance().getAdConfig().getTop_unEnable())) {
                        adInfo = buildAdInfoFromPlatform(positionType, "top_un");
                    }
                }
            } else if (AdSdkManager.getInstance().getAdConfig() != null) {//广告位联盟 优先级高 的判断
                if (AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null) {

                    if (isAdTypeAllowed(positionType, "csj_un")) {
                        QfqAdConfig.UnitedEnable unitedEnable = AdSdkManager.getInstance().getAdConfig().getCsj_unEnable();
                        if (isTypeEnabled(positionType, unitedEnable)) {
                            adInfo = buildAdInfoFromPlatform(positionType, "csj_un");
                        }
                    }
                }
            }

            // Reached when no union slot was found, including when a union switch was on but its
            // platform entry had no slot for this type.
            if (adInfo == null) {//自己没有广告位 平台也没有广告位 走权重
                adInfo = loadPriorityAdInfo(positionType);
            }
        }
        return adInfo;
    }

    //找平台相关 应用id 一个
    public static String getPlatformId(String platform) {
        // First platform entry whose channel matches supplies the id; a missing config, an empty
        // list or no match gives null.
        String platformId = null;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getPlatform() != null &&
                    AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
                for (QfqAdConfig.PlatformBean item : AdSdkManager.getInstance()
                        .getAdConfig().getPlatform()) {
                    if (item.getChannel().equals(platform)) {
                        platformId = item.getId();
                        break;
                    }
                }
            }
        }
        return platformId;
    }

    //根据广告类型构造广告info
    public static QfqAdInfo buildAdInfoFromChannel(String ad, int type) {

        // Assumes the config is loaded; a null getAdConfig() here would throw.
        List<QfqAdConfig.PlatformBean> platform = AdSdkManager.getInstance().getAdConfig().getPlatform();
        QfqAdConfig.PlatformBean item = null;
        QfqAdInfo adInfo = null;
        if (platform != null && platform.size() > 0) {//按广告类型 从配置中找到 广告信息
            for (QfqAdConfig.PlatformBean it : platform) {
                if (it.getChannel().equals(ad)) {
                    item = it;
                    break;
                }
            }
        }

        if (item != null) {
            // Type codes 0 to 5 select feed, splash, banner, interaction, reward and fullscreen;
            // any other type leaves the result null.
            switch (type) {
                case 0: {//信息流
                    // The info is built even when pickSlotId returns null for an empty slot, so
                    // callers can get a non-null info carrying a null id.
                    adInfo = new QfqAdInfo(pickSlotId(ad, item.getFeed(), type), ad, item.getFeedRenderType());
                    break;
                }
                case 1: {//splash
                    adInfo = new QfqAdInfo(pickSlotId(ad, item.getSplash(), type), ad, item.getSplashRenderType());
                    break;
                }
                case 2: {//banner
                    adInfo = new QfqAdInfo(pickSlotId(ad, item.getBanner(), type), ad, item.getBannerRenderType());
                    break;
                }
                case 3: {//插屏
                    adInfo = new QfqAdInfo(pickSlotId(ad, item.getInteraction(), type), ad, item.getInteractionRenderType());
                    break;
                }
                case 4: {//激励视频
                    adInfo = new QfqAdInfo(pickSlotId(ad, item.getReward(), type), ad, item.getRewardRenderType());
                    break;
                }
                case 5: {//全屏视频
                    adInfo = new QfqAdInfo(pickSlotId(ad, item.getFullscreen(), type), ad, item.getFullscreenRenderType());
                    break;
                }
            }
        }
        return adInfo;
    }

    /**
     * Maps newPriority codes to channel names; codes not listed, such as 6, 7 or 9, give null.
     */
    public static String channelForType(int type) {
        String ad = null;
        switch (type) {
            case 1:
                ad = "official";
                break;
            case 2://穿山甲
                ad = "csj";
                break;
            case 3:
                ad = "gdt";
                break;
            case 4:
                ad = "dk";
                break;
            case 5:
                ad = "to";
                break;
            case 8:
                ad = "ks";
                break;
            case 10:
                ad = "ow";
                break;
        }
        return ad;
    }

    //type 对应的广告位开关
    public static boolean isTypeEnabled(int type, QfqAdConfig.UnitedEnable unitedEnable) {

        boolean enabled = false;
        switch (type) {
            case 0: {//信息流
                enabled = unitedEnable.getFeedEnable() > 0;
                break;
            }
            case 1: {//开屏
                enabled = unitedEnable.getSplashEnable() > 0;
                break;
            }
            case 2: {//banner
                enabled = unitedEnable.getBannerEnable() > 0;
                break;
            }
            case 5: {//全屏
                enabled = unitedEnable.getFullscreenEnable() > 0;
                break;
            }
            case 3: {//插屏
                enabled = unitedEnable.getInteractionEnable() > 0;
                break;
            }
            case 4: {//激励
                enabled = unitedEnable.getRewardEnable() > 0;
                break;
            }
        }
        return enabled;
    }

    /**
     * Returns true for every input, so in getAdInfoForPosition only the enable flags gate the
     * union paths.
     */
    public static boolean isAdTypeAllowed(int adType, String platformChannel) {
        //写死 所有平台和广告形式都允许
        boolean allow = true;
        return allow;
    }

}
