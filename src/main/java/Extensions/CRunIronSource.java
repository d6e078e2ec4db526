/*
 * Bridges the runtime object to an MFIronSource instance that wraps the IronSource mediation SDK.
 * createRunObject reads the flags and app key from the object's stored data and either initialises
 * the instance from MFIronSource.getInstance() or reconnects it to the current object.
 * handleRunObject has the instance refresh its ready events, and pause and continue are forwarded
 * to it. Actions load or show interstitials, rewarded videos and the offer wall, and expressions
 * read error, placement, availability and credit state back from the instance. Every known
 * condition number yields true and any other yields false.
 */
package Extensions;

import Actions.CActExtension;

import Conditions.CCndExtension;

import Expressions.CValue;

import RunLoop.CCreateObjectInfo;

import Runtime.MMFRuntime;

import Services.CBinaryFile;

import com.ironsource.mediationsdk.integration.IntegrationHelper;

public class CRunIronSource extends CRunExtension
{
    // Flags
    static final int FLG_INTER=0x10000;
    static final int FLG_VIDEO=0x20000;
    static final int FLG_OFFER=0x40000;
    
    //----------------------------------------------------------

    public static final int CND_LAST					= 29;
    
    //----------------------------------------------------------
    // Conditions
    //----------------------------------------------------------
    
    public static final int CNDINTOK					= 0;
    public static final int CNDINTFAIL				    = 1;
    public static final int CNDINTREADY				    = 2;
    public static final int CNDINTLOADFAIL			    = 3;
    public static final int CNDINTOPEN				    = 4;
    public static final int CNDINTCLOSE				    = 5;
    public static final int CNDINTSHOWOK				= 6;
    public static final int CNDINTSHOWFAIL			    = 7;
    public static final int CNDINTCLICKED			    = 8;
    
    public static final int CNDVIDOK					= 9;
    public static final int CNDVIDFAIL				    = 10;
    public static final int CNDVIDREADY				    = 11;
    public static final int CNDVIDLOADFAIL			    = 12;
    public static final int CNDVIDOPEN				    = 13;
    public static final int CNDVIDCLOSE				    = 14;
    public static final int CNDVIDSTART				    = 15;
    public static final int CNDVIDEND					= 16;
    public static final int CNDVIDCHANGE				= 17;
    public static final int CNDVIDSHOWFAIL			    = 18;
    public static final int CNDVIDREWARD				= 19;

    public static final int CNDOFFERWALLOK			    = 20;
    public static final int CNDOFFERWALLFAIL			= 21;
    public static final int CNDOFFERWALLSHOWOK		    = 22;
    public static final int CNDOFFERWALLSHOWFAIL		= 23;
    public static final int CNDOFFERCREDITED			= 24;
    public static final int CNDOFFERFAILCREDIT			= 25;
    public static final int CNDOFFERCLOSE             	= 26;
    public static final int CNDONRESUME               	= 27;
    public static final int CNDOFFERAVAILABLE         	= 28;
    
    //----------------------------------------------------------
    // Actions
    //----------------------------------------------------------
    
    public static final int ACTLOADINT					= 0;
    public static final int ACTSHOWINT                	= 1;
    public static final int ACTSHOWVIDEO              	= 2;
    public static final int ACTSHOWOFFERS             	= 3;
    public static final int ACTREADCREDITS            	= 4;
    public static final int ACTCHECKINTG              	= 5;
    
    //----------------------------------------------------------
    // Expressions
    //----------------------------------------------------------
    
    public static final int EXPERROR					= 0;
    public static final int EXPERRORSTRING			    = 1;
    public static final int EXPPLACEMENTNAME			= 2;
    public static final int EXPPLACEMENTAMOUNT		    = 3;
    public static final int EXPVIDAVAILABLE			    = 4;
    public static final int EXPINTAVAILABLE			    = 5;
    public static final int EXPOFFERWALLCREDIT		    = 6;
    
    //----------------------------------------------------------
    // Java Stuff
    //----------------------------------------------------------
    
    // MAIN IRONSOURCE INSTANCE
    private MFIronSource ironSource;
    /**
     * Key read from the stored data, with spaces, carriage returns and line feeds stripped before
     * use.
     */
    private String appKey;
    /**
     * Flag word from the stored data; handed whole to initIronSource and tested against FLG_INTER
     * before an interstitial is loaded.
     */
    private int dwFlags;
    
    /**
     * One CValue reused by every expression: each call overwrites it and returns the same object,
     * so a result held from an earlier call changes too.
     */
    private CValue expRet = new CValue(0);

    /**
     * Returns false in every case.
     */
    @Override
    public boolean createRunObject(CBinaryFile file, CCreateObjectInfo cob,
                              int version)
    {
        // Must be set before readString so the app key is read as Unicode.
        file.bUnicode = true;
    
        // Skip the leading header fields
        file.readShort();
        file.readShort();
        file.readShort();
        file.readShort();
    
        // The first int after the four shorts holds the flags; the int after it is read only to
        // move past it to the key.
        dwFlags = file.readInt();
        file.readInt();
    
        // Read the app key
        appKey = file.readString(24);
    
        // If spaces or new lines, remove them
        appKey=appKey.replaceAll("[\\r\\n ]","");
    
        // Start first instance or set reconnect
        if (ironSource==null) {
            // ironSource is an instance field, so the first call on each object takes this branch;
            // a later call on the same object reconnects the existing instance to the current ho
            // instead. The key is already cleaned here, e.g. " ab c\r\n" becomes "abc".
            ironSource=MFIronSource.getInstance();
            ironSource.initIronSource(MMFRuntime.inst,ho,appKey,dwFlags);
        } else
            ironSource.setConnectionTo(ho);
        
        return false;
    }

    /**
     * Refreshes ready events on the instance when one exists. Returns 2 in every case.
     */
    @Override
    public int handleRunObject()
    {
        // Refresh
        if (ironSource!=null)
            ironSource.refreshReadyEvents();

        return 2;
    }
    
    /**
     * Does nothing: the MFIronSource instance is neither released nor disconnected here.
     */
    @Override
    public void destroyRunObject(boolean bFast)
    {

    }

    @Override
    public int getNumberOfConditions()
    {
        // CND_LAST is 29, one past the highest condition number, 28.
        return CND_LAST;
    }

    /**
     * The null check covers calls that arrive before createRunObject has set the instance.
     */
    @Override
    public void pauseRunObject()
    {
        if (ironSource!=null)
            ironSource.pause();
    }

    @Override
    public void continueRunObject()
    {
        if (ironSource!=null)
            ironSource.resume();       
    }
    
    /**
     * The 29 numbers 0 to 28 each map to a handler that returns true; any other number falls
     * through to false. The order of the cases does not matter, since each returns at once.
     */
    @Override
    public boolean condition(int num, CCndExtension cnd) {
        switch(num) {
            case CNDINTOK:
                return cndIntOk(cnd);
            case CNDINTFAIL:
                return cndIntFail(cnd);
            case CNDINTREADY:
                return cndIntReady(cnd);
            case CNDINTLOADFAIL:
                return cndIntLoadFail(cnd);
            case CNDINTOPEN:
                return cndIntOpen(cnd);
            case CNDINTCLOSE:
                return cndIntClose(cnd);
            case CNDINTSHOWOK:
                return cndIntShowOk(cnd);
            case CNDINTSHOWFAIL:
                return cndIntShowFail(cnd);
            case CNDINTCLICKED:
                return cndIntClicked(cnd);
            case CNDVIDOK:
                return cndVidOk(cnd);
            case CNDVIDFAIL:
                return cndVidFail(cnd);
            case CNDVIDREADY:
                return cndVidReady(cnd);
            case CNDVIDLOADFAIL:
                return cndVidLoadFail(cnd);
            case CNDVIDOPEN:
                return cndVidOpen(cnd);
            case CNDVIDCLOSE:
                return cndVidClose(cnd);
            case CNDVIDSTART:
                return cndVidStart(cnd);
            case CNDVIDEND:
                return cndVidEnd(cnd);
            case CNDVIDCHANGE:
                return cndVidChange(cnd);
            case CNDVIDREWARD:
                return cndVidReward(cnd);
            case CNDVIDSHOWFAIL:
                return cndVidShowFail(cnd);
            case CNDOFFERWALLOK:
                return cndOfferWallOk(cnd);
            case CNDOFFERWALLFAIL:
                return cndOfferWallFail(cnd);
            case CNDOFFERWALLSHOWOK:
                return cndOfferWallShowOk(cnd);
            case CNDOFFERWALLSHOWFAIL:
                return cndOfferWallShowFail(cnd);
            case CNDOFFERCREDITED:
                return cndOfferCredited(cnd);
            case CNDOFFERFAILCREDIT:
                return cndOfferFailCredit(cnd);
            case CNDOFFERCLOSE :
                return cndOfferClose(cnd);
            case CNDONRESUME :
                return cndOnResume(cnd);
            case CNDOFFERAVAILABLE:
                return cndOfferAvailable(cnd);
            
        }
        
        return false;
    }
    
    /**
     * Unknown numbers do nothing, and none of the handlers reads act.
     */
    @Override
    public void action(int num, CActExtension act) {
        switch(num) {
            case ACTLOADINT:
                actLoadInt(act);
                break;
            case ACTSHOWINT:
                actShowInt(act);
                break;
            case ACTSHOWVIDEO:
                actShowVideo(act);
                break;
            case ACTSHOWOFFERS:
                actShowOffers(act);
                break;
            case ACTREADCREDITS:
                actReadCredits(act);
                break;
            case ACTCHECKINTG:
                actCheckIntegration(act);
                break;
        }
        
    }
    
    /**
     * Numbers outside 0 to 6 return null instead of a value.
     */
    @Override
    public CValue expression(int num) {
        switch(num) {
            case EXPERROR:
                return expError();
            case EXPERRORSTRING:
                return expErrorString();
            case EXPPLACEMENTNAME:
                return expPlacementName();
            case EXPPLACEMENTAMOUNT:
                return expPlacementAmount();
            case EXPVIDAVAILABLE:
                return expVidAvailable();
            case EXPINTAVAILABLE:
                return expIntAvailable();
            case EXPOFFERWALLCREDIT:
                return expOfferWallCredit();
        }
        return null;
    }

    // CONDITIONS
    
    // Interstitials
    
    private boolean cndIntOk(CCndExtension cnd) {
        // Every handler from here to cndOfferAvailable returns true without reading cnd or any
        // state of this object.
        return true;
    }

    private boolean cndIntFail(CCndExtension cnd) {
        return true;
    }

    private boolean cndIntReady(CCndExtension cnd) {
        return true;
    }

    private boolean cndIntLoadFail(CCndExtension cnd) {
        return true;
    }

    private boolean cndIntOpen(CCndExtension cnd) {
        return true;
    }

    private boolean cndIntClose(CCndExtension cnd) {
        return true;
    }

    private boolean cndIntShowOk(CCndExtension cnd) {
        return true;
    }

    private boolean cndIntShowFail(CCndExtension cnd) {
        return true;
    }

    private boolean cndIntClicked(CCndExtension cnd) {
        return true;
    }
    
    // Videos

    private boolean cndVidOk(CCndExtension cnd) {
        return true;
    }

    private boolean cndVidFail(CCndExtension cnd) {
        return true;
    }

    private boolean cndVidReady(CCndExtension cnd) {
        return true;
    }

    private boolean cndVidLoadFail(CCndExtension cnd) {
        return true;
    }

    private boolean cndVidOpen(CCndExtension cnd) {
        return true;
    }

    private boolean cndVidClose(CCndExtension cnd) {
        return true;
    }

    private boolean cndVidStart(CCndExtension cnd) {
        return true;
    }

    private boolean cndVidEnd(CCndExtension cnd) {
        return true;
    }

    private boolean cndVidChange(CCndExtension cnd) {
        return true;
    }

    private boolean cndVidReward(CCndExtension cnd) {
        return true;
    }

    private boolean cndVidShowFail(CCndExtension cnd) {
        return true;
    }
    
    // Offer Wall

    private boolean cndOfferWallOk(CCndExtension cnd) {
        return true;
    }

    private boolean cndOfferWallFail(CCndExtension cnd) {
        return true;
    }

    private boolean cndOfferWallShowOk(CCndExtension cnd) {
        return true;
    }

    private boolean cndOfferWallShowFail(CCndExtension cnd) {
        return true;
    }

    private boolean cndOfferCredited(CCndExtension cnd) {
        return true;
    }

    private boolean cndOfferFailCredit(CCndExtension cnd) {
        return true;
    }

    private boolean cndOfferClose(CCndExtension cnd) {
        return true;
    }
    
    private boolean cndOnResume(CCndExtension cnd) {
        return true;
    }

    private boolean cndOfferAvailable(CCndExtension cnd) {
        return true;
    }
    
    // ACTIONS
    
    private void actLoadInt(CActExtension act) {
        // Loads only when the 0x10000 bit is set in dwFlags: e.g. 0x30000 passes and 0x20000 does
        // not. The show actions below check only that an instance exists.
        if (ironSource!=null && (dwFlags&FLG_INTER)!=0)
            ironSource.loadInterstitial();
    }
    
    private void actShowInt(CActExtension act) {
        if (ironSource!=null)
            ironSource.showInterstitial();
    }

    private void actShowVideo(CActExtension act) {
        if (ironSource!=null)
            ironSource.showRewardedVideo();
    }

    private void actShowOffers(CActExtension act) {
        if (ironSource!=null)
            ironSource.showOfferwall();
    }

    private void actReadCredits(CActExtension act) {
        if (ironSource!=null)
            ironSource.getOfferwallCredits();
    }
    
    private void actCheckIntegration(CActExtension act) {
        if (ironSource!=null) {
            // Runs the IntegrationHelper check on the runtime context. It runs only once
            // ironSource has been set, though the call does not use the instance.
            IntegrationHelper.validateIntegration(MMFRuntime.inst);
        }
    }

    // EXPRESSIONS
    
    private CValue expError() {
        // Like the other expressions, this returns 0 or an empty string when no instance exists.
        if (ironSource!=null)
            expRet.forceInt(ironSource.nError);
        else
            expRet.forceInt(0);

        return expRet;
    }

    private CValue expErrorString() {
        if (ironSource!=null)
            expRet.forceString(ironSource.szError);
        else
            expRet.forceString("");
    
        return expRet;
    }

    private CValue expPlacementName() {
        // Reads the reward name from ironSource.mPlacement; a null placement gives an empty
        // string.
        if (ironSource.mPlacement!=null)
            expRet.forceString(ironSource.mPlacement.getRewardName());
        else
            expRet.forceString("");
    
        return expRet;
    }

    private CValue expPlacementAmount() {
        // Reads the reward amount from the same placement; a null placement gives 0.
        if (ironSource.mPlacement!=null)
            expRet.forceInt(ironSource.mPlacement.getRewardAmount());
        else
            expRet.forceInt(0);
    
        return expRet;
    }
    

    private CValue expVidAvailable() {
        // The availability flag is turned into 1 for true and 0 for false.
        if (ironSource!=null)
            expRet.forceInt(ironSource.isRewardedVideoAvailable() ? 1:0);
        else
            expRet.forceInt(0);

        return expRet;
    }
    

    private CValue expIntAvailable() {
        // Same 1 or 0 conversion for interstitial readiness.
        if (ironSource!=null)
            expRet.forceInt(ironSource.isInterstitialReady() ? 1:0);
        else
            expRet.forceInt(0);

        return expRet;
    }

    private CValue expOfferWallCredit() {
        if (ironSource!=null) {
            // Issues the same credits request as the read-credits action, then returns whatever
            // nCredits holds at that moment.
            ironSource.getOfferwallCredits();
            expRet.forceInt(ironSource.nCredits);
        } else
            expRet.forceInt(0);

        return expRet;
    }
}
