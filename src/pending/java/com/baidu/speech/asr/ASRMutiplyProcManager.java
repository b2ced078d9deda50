/*
 * Tracks recognition serials and their accumulated results in a process-wide singleton.
 * addASRMutiplyResult registers a serial as an ASRSnResult in the ordered mSnList and its
 * ASRMutiplyResult in mASRMutiplyResultMap. When a final result or an error arrives, it raises
 * mCurrentAsrIndex, so serials with older indexes are refused from then on. Other methods read or
 * mark that shared state: reject info, begin/end callback flags, finish checks, and a batch getter
 * that hands out enabled serials and disables them. removeASRMutiplyResult drops a serial from
 * both collections and remembers it in a 100-slot ring so it cannot be added again;
 * clearASRMutiplyResults resets the list, the map and the index but keeps the ring.
 */
package com.baidu.speech.asr;

import android.text.TextUtils;

import com.baidu.speech.utils.LogUtil;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 类功能描述：ASR双判处理管理类
*/
public class ASRMutiplyProcManager {

    public static final String TAG = "ASRMutiplyProcManager";

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Highest serial index that has delivered a final result or an error. -1 means none yet. Calls
     * with a lower index are refused.
     */
    public int mCurrentAsrIndex;
    /**
     * Entries here and keys in mASRMutiplyResultMap are the same serials: addASRMutiplyResult and
     * removeASRMutiplyResult change both together.
     */
    public ArrayList mSnList;
    public HashMap mASRMutiplyResultMap;
    /**
     * mRemoveList is a ring of at most 100 removed serials. mRemoveIndex is the next slot to
     * write.
     */
    public ArrayList mRemoveList;
    public int mRemoveIndex;
    
    public static ASRMutiplyProcManager mInstance;

    // 注册类初始化拦截器
    static {
        // When a class-initialisation interceptor is registered, it may supply the $ic used by
        // every method below.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-1910135694,
                    "Lcom/baidu/speech/asr/ASRMutiplyProcManager;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-1910135694, "Lcom/baidu/speech/asr/ASRMutiplyProcManager;");
                }
            }
        }
    }
    
    /**
     * 
     * 创建一个新的实例ASRMutiplyProcManager.
     *
     */
    private ASRMutiplyProcManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // With bit 1 set, the interceptor performs construction itself and the default fields
            // below are not initialised here.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        // -1 is below every non-negative serial index, so the first serial is never refused by the
        // index check.
        mCurrentAsrIndex = -1;
        mSnList = new ArrayList();
        mRemoveList = new ArrayList();
        mRemoveIndex = 0;
        mASRMutiplyResultMap = new HashMap();
    }
    
    /**
     * 
     * 功能描述：单例
     * @return
     */
    public static ASRMutiplyProcManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (ASRMutiplyProcManager) result.objValue;
            }
        }
        // Creation happens under the class lock so concurrent first calls share one instance. A
        // non-null interceptor result bypasses this path entirely.
        synchronized (ASRMutiplyProcManager.class) {
            if (mInstance == null) {
                mInstance = new ASRMutiplyProcManager();
            }
            return mInstance;
        } 
    }
    /**
     * 
     * @param sn  所要添加asr识别结果sn
     * @param asrsnindex  该sn对应的sn唯一索引
     * @param asrdata  edgine返回的资源属性
     * @param dataType dcs指令还是tts资源
     * @param param  tts 文本信息，只有dataType=1 的情况下有意义
     * @param buffer dcs指令或者是tts资源
     * @param offset buffer相对于长度的偏移
     * @param length buffer的长度
     * @return -1 sn不能进行添加|0 sn已经添加过（只对其修改）|1 首次添加sn
     */
    public int addASRMutiplyResult(String sn, int asrsnindex, String asrdata, int dataType, String param,
            byte[] buffer, int offset, int length) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048576, this,
                    new Object[]{sn, asrsnindex, asrdata, dataType, param, buffer, offset, length});
            if (result != null) {
                return result.intValue;
            }
        }
        LogUtil.d(TAG, "mCurrentAsrIndex=" + mCurrentAsrIndex);
        LogUtil.d(TAG, "snIndex=" + asrsnindex);
        // Refuses any index older than the current one: with mCurrentAsrIndex 5, index 4 returns
        // -1. An equal index passes this check.
        if (mCurrentAsrIndex > asrsnindex) {
            return -1;
        }
        int index = -1;
        int enableUse = 0;
        ASRMutiplyProcManager$ASRSnResult aSRSnResultIndex = null;
        // Linear search by serial string. enableUse is taken only from the matching entry and
        // stays 0 when nothing matches.
        for (index = 0; index < mSnList.size(); index++) {
            aSRSnResultIndex = (ASRMutiplyProcManager$ASRSnResult) mSnList.get(index);
            if (aSRSnResultIndex.mSn.equals(sn)) {
                enableUse = aSRSnResultIndex.mEnableUse;
                break;
            }
        }
        // When no entry matches, the loop ends with index equal to the list size. aSRSnResultIndex
        // then still points at the last entry, which is why the checks below also test index.
        if (index >= mSnList.size()) {
            // 未找到该sn
            index = -1;
        }
        LogUtil.i(TAG, "index=" + index);
        if (aSRSnResultIndex != null && index > -1) {
            LogUtil.i(TAG, "aSRSnResultIndex.mSn=" + aSRSnResultIndex.mSn);
            // A known serial whose entry is disabled accepts no more data.
            if ((enableUse == 0)) {
                // 该sn不能再次增加新数据
                return -1;
            }
        }
        if (index == -1) {
            // 新增sn
            LogUtil.i(TAG, "add query sn");
            // A new serial carrying non-DCS data needs an index strictly above the current one.
            // With current 5 and index 5, type 1 is refused while type 0 is accepted.
            if ((dataType != 0) && (mCurrentAsrIndex >= asrsnindex)) {
                // 不是Dcs资源时，必须保证当前sn索引大于mCurrentAsrIndex
                return -1;
            }
            // 已被移除的sn不再添加
            if (mRemoveList.contains(sn)) {
                return -1;
            }
            LogUtil.i(TAG, "sn successfully added");
            // The list entry and the map entry are created together, keeping both collections in
            // step.
            aSRSnResultIndex = new ASRMutiplyProcManager$ASRSnResult(sn, asrsnindex);
            mSnList.add(aSRSnResultIndex);
            ASRMutiplyProcManager$ASRMutiplyResult tempResult = new ASRMutiplyProcManager$ASRMutiplyResult(asrdata,
                    dataType, param, buffer, offset, length);
            mASRMutiplyResultMap.put(sn, tempResult);
            // When the text is JSON with result_type "final_result", or with a nonzero "error",
            // the current index rises to this serial's index if that is larger. Invalid JSON is
            // only printed: the serial stays added and 1 is still returned.
            if (!TextUtils.isEmpty(asrdata)) {
                try {
                    JSONObject result = new JSONObject(asrdata);
                    String result_type = result.optString("result_type");
                    int errorcode = result.optInt("error");
                    //按照结果类型和错误码判定是否更新当前索引
                    //只有当前sn的索引大于mCurrentAsrIndex时才更新
                    if ((!TextUtils.isEmpty(result_type) && "final_result".equals(result_type)) || errorcode != 0) {
                        if (!(mCurrentAsrIndex >= asrsnindex)) {
                            mCurrentAsrIndex = asrsnindex;
                        } 
                    } 
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 1;
        } else if (index > -1) {
        	//sn已存储时，只需要修改当前存储结果。
            ASRMutiplyProcManager$ASRMutiplyResult tempResult =
                    (ASRMutiplyProcManager$ASRMutiplyResult) mASRMutiplyResultMap.get(sn);
            // With text present, only a final result or an error gets merged: it raises the index,
            // enables the entry and appends. A partial result with error 0 is discarded together
            // with its buffer, as is invalid JSON. The method still returns 0.
            if(!TextUtils.isEmpty(asrdata)){
            	 try {
					JSONObject jresult = new JSONObject(asrdata);
					 String result_type = jresult.optString("result_type");
					 int errorcode=jresult.optInt("error");
	                    //按照结果类型和错误码判定是否更新当前索引
	                    //只有当前sn的索引大于mCurrentAsrIndex时才更新
					 if((!TextUtils.isEmpty(result_type) &&"final_result".equals(result_type))||errorcode!=0){
				        	if (!(mCurrentAsrIndex >= asrsnindex)) {
			                    mCurrentAsrIndex = asrsnindex;
			                 } 
				        	if (aSRSnResultIndex != null) {
			                    // 收到最终结果或错误后把该sn设置为可用
			                    aSRSnResultIndex.mEnableUse = 1;
			                 } 
					        ASRMutiplyProcManager$ASRMutiplyResult.appendResult(tempResult, asrdata, dataType, param,
					                buffer, offset, length);
					    }
				 } catch (JSONException e) {
					e.printStackTrace();
				}  
            }else {
               //没有识别结果时只存储数据
            	ASRMutiplyProcManager$ASRMutiplyResult.appendResult(tempResult, asrdata, dataType, param, buffer,
            	        offset, length);
            }
            return 0;
        } 
        return -1;
    }
    
    /**
     * 
     * 功能描述：添加一个拒识结果
     * @param sn
     * @param reason
     * @param rejectType
     * @param rejectstate
     */
    public void addASRMutiplyResultRefuse(String sn,int reason,String rejectType,String rejectstate, String bestResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(1048577, this, new Object[]{sn, reason, rejectType, rejectstate, bestResult}) != null) {
            return;
        }
        // An unknown serial gives a null result, which appendResult ignores.
        ASRMutiplyProcManager$ASRMutiplyResult tempResult =
                (ASRMutiplyProcManager$ASRMutiplyResult) mASRMutiplyResultMap.get(sn);
        ASRMutiplyProcManager$ASRMutiplyResult.appendResult(tempResult, reason, rejectType, rejectstate, bestResult);
    }
    
    /**
     * 
     * 功能描述：beginTTSCallback和endTTSCAllback的添加标示
     * @param sn唯一标示
     */
    public void setASRMutiplyResultBeginCallBack(String sn) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048591, this, sn) != null) {
            return;
        }
        ASRMutiplyProcManager$ASRMutiplyResult tempResult =
                (ASRMutiplyProcManager$ASRMutiplyResult) mASRMutiplyResultMap.get(sn);
        LogUtil.d(TAG, "sn=" + sn + ",setASRMutiplyResultBeginCallBack = 1");
        // Marks the begin callback as done (flag 1) for this serial. needBeginCallBack reads that
        // flag. An unknown serial only logs.
        ASRMutiplyProcManager$ASRMutiplyResult.appendResult(tempResult,1,ASRMutiplyProcManager$ASRMutiplyResult.BEGINTYPE,sn);
   }

    public void setASRMutiplyResultEndCallBack(String sn) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048592, this, sn) != null) {
            return;
        }
        ASRMutiplyProcManager$ASRMutiplyResult tempResult =
                (ASRMutiplyProcManager$ASRMutiplyResult) mASRMutiplyResultMap.get(sn);
        LogUtil.d(TAG, "sn=" + sn + "|setASRMutiplyResultEndCallBack = 1");
        // Marks the end callback as done (flag 1), which needEndCallBack reads.
        ASRMutiplyProcManager$ASRMutiplyResult.appendResult(tempResult, 1, ASRMutiplyProcManager$ASRMutiplyResult.ENDTYPE, sn);
   }

    /**
     * 
     * 功能描述：清除双判临时缓存
     */
    public void clearASRMutiplyResults() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048579, this) != null) {
            return;
        }
        // Only the list, the map and the index are reset. mRemoveList and mRemoveIndex are kept,
        // so removed serials stay refused after a clear.
        mSnList.clear();
        mASRMutiplyResultMap.clear();
        mCurrentAsrIndex = -1;
    }

    /**
     * 
     * 功能描述：根据sn号返回ASRResult
     * @param sn
     * @return
     */
    public ASRMutiplyProcManager$ASRMutiplyResult getASRMutiplyResult(String sn) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048580, this, sn);
            if (result != null) {
                return (ASRMutiplyProcManager$ASRMutiplyResult) result.objValue;
            }
        }
        // Returns the stored object itself, so changes made through it show up in later checks
        // such as needBeginCallBack. Returns null for an unknown serial.
        return (ASRMutiplyProcManager$ASRMutiplyResult) mASRMutiplyResultMap.get(sn);
    }

    /**
     * 
     * 功能描述：根据sn号返回ASRResult
     * @param sn
     * @return
     */
    public ASRMutiplyProcManager$ASRMutiplyResult getASRMutiplyResultAuPkgNum(String sn) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048581, this, sn);
            if (result != null) {
                return (ASRMutiplyProcManager$ASRMutiplyResult) result.objValue;
            }
        }
        // Performs the same map lookup as getASRMutiplyResult.
        return (ASRMutiplyProcManager$ASRMutiplyResult) mASRMutiplyResultMap.get(sn);
    }
    
    /**
     * 
     * 功能描述：根据sn获取当前sn索引的位置
     * @param sn
     * @return
     */
    public ASRMutiplyProcManager$ASRSnResult getASRMutiplyResultSn(String sn) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048582, this, sn);
            if (result != null) {
                return (ASRMutiplyProcManager$ASRSnResult) result.objValue;
            }
        }
        // Null or empty serials return null at once. Otherwise the first entry with an equal
        // serial is returned, and null if there is none.
        if (TextUtils.isEmpty(sn)) {
            return null;
        }
        for (int i = 0; i < mSnList.size(); i++) {
            if (sn.equals(((ASRMutiplyProcManager$ASRSnResult) mSnList.get(i)).mSn)) {
                return (ASRMutiplyProcManager$ASRSnResult) mSnList.get(i);
            } 
        } 
        return null;
    }
    
    /**
     * 
     * 功能描述：取出前maxSnCount个可用且索引不大于curIndex的sn，并将其设为不可用
     * @param maxSnCount
     * @param curIndex
     */
    public ArrayList getASRMutiplyResultSn(int maxSnCount, int curIndex) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeII(1048583, this, maxSnCount, curIndex);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }
        ASRMutiplyProcManager$ASRSnResult resultTemp = null;
        ArrayList minSnList = new ArrayList();
        // Returns null when maxSnCount is 0 or not smaller than the list size, so the newest entry
        // is never examined. With 3 entries, maxSnCount 3 gives null and maxSnCount 2 scans the
        // first two.
        if (maxSnCount >= mSnList.size() || maxSnCount == 0) {
            return null;
        } 
        for (int i = 0; i < maxSnCount; i++) {
            resultTemp = (ASRMutiplyProcManager$ASRSnResult) mSnList.get(i);
            LogUtil.d(TAG, "getASRMutiplyResultSn resultTemp.mEnableUse=" + resultTemp.mEnableUse);
            // Takes only enabled entries whose index is at most curIndex, and disables each one
            // taken, so a repeat call does not return it again. The list may come back empty.
            if ((resultTemp.mEnableUse != 0) && (resultTemp.mSnIndex <= curIndex)) {
                minSnList.add(resultTemp);
                resultTemp.mEnableUse = 0;
            } 
        } 
        return minSnList;
    }
    
    /**
     * 
     * 功能描述：返回sn的list
     * @return
     */
    public ArrayList getSnList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048584, this);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }
    	// Returns the live internal list, so changes made by the caller affect this manager.
    	return mSnList;
    }
    
    /**
     * 
     *功能描述：sn对应的结果是否存在
     * @param snToFind
     * @return
     */
    public boolean localVadBeginAdded( String snToFind) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048585, this, snToFind);
            if (result != null) {
                return result.booleanValue;
            }
        }
        ASRMutiplyProcManager$ASRMutiplyResult dataResult =
                (ASRMutiplyProcManager$ASRMutiplyResult) mASRMutiplyResultMap.get(snToFind);
        // Returns true whenever the serial has a stored result, whatever the callback flags hold;
        // the flags are only logged.
        if (dataResult == null) {
            return false;
        }
        LogUtil.d(TAG,"localVadBeginAdded=" + dataResult.mAsrEndCallback + ",result.mAsrBeginCallback=" 
        		+ dataResult.mAsrBeginCallback);
        return true;
    }
    
    /**
     * 
     * 功能描述：判断当前的sn由于双判是否阻塞，结果是否返回
     * @param Sn
     * @return
     */
    public boolean needCallbackFinished( String Sn, int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLI(1048587, this, Sn, type);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        ASRMutiplyProcManager$ASRMutiplyResult result =
                (ASRMutiplyProcManager$ASRMutiplyResult) mASRMutiplyResultMap.get(Sn);
        // An unknown serial still needs a callback unless it is in the removal ring.
        if (result == null) {
            LogUtil.d(TAG, "result.is null sn =" + Sn);
            // 已被移除的sn不需要回调
            if (mRemoveList.contains(Sn)) {
                LogUtil.d(TAG, "mRemoveList contains sn =" + Sn);
                return false;
            }
            return true;
        }
        LogUtil.d(TAG, "result.mOnlineFinish " + result.mOnlineFinish + "mOfflineFinish  = " 
        + result.mOfflineFinish + "sn = " + Sn);
        // Type 0 checks the online counter and any other type checks the offline counter. The
        // answer is true while that counter is 0 or below.
        if (type == 0) {
            return (result.mOnlineFinish > 0) ? false : true;
        } else {
            return (result.mOfflineFinish > 0) ? false : true;
        }
    }
    
    /**
     * 
     * 功能描述：标志前面是否进行beginTtsCallback的调用
     * @param sn
     * @return
     */
    public boolean needBeginCallBack( String sn) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048586, this, sn);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        ASRMutiplyProcManager$ASRMutiplyResult result =
                (ASRMutiplyProcManager$ASRMutiplyResult) mASRMutiplyResultMap.get(sn);
        // True only when a result exists and its begin flag is not 1. An unknown serial gives
        // false.
        if (result != null && (result.mAsrBeginCallback != 1)) {
            LogUtil.d(TAG,"133 result.mAsrEndCallback=" + result.mAsrEndCallback + ",result.mAsrBeginCallback=" 
            		+ result.mAsrBeginCallback);
            return true;
        } else if (result != null) {
            LogUtil.d(TAG,"13 result.mAsrEndCallback=" + result.mAsrEndCallback + ",result.mAsrBeginCallback=" 
            		+ result.mAsrBeginCallback);
        }
        LogUtil.d(TAG,"131 result.mAsrEndCallback=");
        return false;
    }
    
    /**
     * 
     * 功能描述：标志前面是否进行endTtsCallback的调用
     * @param sn
     * @return
     */
    public boolean needEndCallBack( String sn) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048588, this, sn);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        ASRMutiplyProcManager$ASRMutiplyResult result =
                (ASRMutiplyProcManager$ASRMutiplyResult) mASRMutiplyResultMap.get(sn);
        // True only when a result exists and its end flag is not 1. An unknown serial gives false.
        if ((result != null) && ( result.mAsrEndCallback != 1)) {
            LogUtil.d(TAG,"132 result.mAsrEndCallback=" + result.mAsrEndCallback + ",result.mAsrBeginCallback=" 
            		+ result.mAsrBeginCallback);
            return true;
        } else if (result == null) {
            LogUtil.d(TAG,"result=" + result);
        } else {
            LogUtil.d(TAG,"result.mAsrEndCallback=" + result.mAsrEndCallback + ",result.mAsrBeginCallback=" 
        		+ result.mAsrBeginCallback);
        }
        return false;
    }
    
    /**
     * 
     *功能描述：将当前sn所在索引返回，sn不存在或不可用时返回-1
     *@param sn
     *@return
     */
    public int needReturnASRMutiplyResult(String sn, int engineType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(1048589, this, sn, engineType);
            if (result != null) {
                return result.intValue;
            }
        }
        int index = -1;
        int enableUse = 0;
        ASRMutiplyProcManager$ASRSnResult aSRSnResult = null;
        // Finds the serial's position in mSnList. With [a enabled, b disabled], "a" gives 0, while
        // "b" or an absent serial gives -1 because enableUse stays 0.
        for (index = 0; index < mSnList.size(); index++) {
            aSRSnResult = (ASRMutiplyProcManager$ASRSnResult) mSnList.get(index);
            if (aSRSnResult.mSn.equals(sn)) {
                enableUse = aSRSnResult.mEnableUse;
                LogUtil.d(TAG, "enableUse=" + enableUse);
                break;
            }
        }
        if (enableUse != 0) {
            return index;
        } else
            return -1;
    }
    
    /**
     * 
     * 功能描述：从mSnList中删除sn信息,同时从mASRMutiplyResultMap删除对应key=sn的结果
     * @param sn
     */
    public void removeASRMutiplyResult(String sn) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048590, this, sn) != null) {
            return;
        }
        // Removes only the first entry with this serial, and its map entry. A serial absent from
        // mSnList is neither removed from the map nor recorded in the ring.
        synchronized (this) {
            LogUtil.d(TAG,"removeASRMutiplyResult, mRemoveIndex = " + mRemoveIndex + ", mRemoveList = " + mRemoveList);
            int i = 0;
            ASRMutiplyProcManager$ASRSnResult resultTemp = null;
            for (i = 0; i < mSnList.size(); i++) {
                resultTemp = (ASRMutiplyProcManager$ASRSnResult) mSnList.get(i);
                LogUtil.d(TAG,"removing sn: " + sn + ", itemSn: " + resultTemp.mSn);
                if (resultTemp.mSn.equals(sn)) {
                    resultTemp = (ASRMutiplyProcManager$ASRSnResult) mSnList.get(i);
                    ASRMutiplyProcManager$ASRMutiplyResult tempasr =
                            (ASRMutiplyProcManager$ASRMutiplyResult) (mASRMutiplyResultMap.remove(resultTemp.mSn));
                    // While the ring holds fewer than 100 serials, mRemoveIndex equals its size,
                    // so add appends. From then on set overwrites the oldest slot.
                    if (mRemoveIndex < mRemoveList.size()) {
                        mRemoveList.set(mRemoveIndex, sn);
                    } else {
                        mRemoveList.add(mRemoveIndex, sn);
                    }
                    // The write position wraps at 100. After slots 0 to 99 are filled, the 101st
                    // removal overwrites slot 0 and lets that older serial be added again.
                    mRemoveIndex = (mRemoveIndex + 1) % 100;
                    mSnList.remove(resultTemp);
                    // 移除后立即退出循环
                    break;
                } 
            } 
        }
    }
    
    /**
     * 
     * 功能描述：该sn的在线和离线识别是否都已结束
     * @return
     */
    public boolean bothFinished(String sn) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048578, this, sn);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // True only when both the online and offline counters are positive. An unknown serial
        // gives false.
        ASRMutiplyProcManager$ASRMutiplyResult result =
                (ASRMutiplyProcManager$ASRMutiplyResult) mASRMutiplyResultMap.get(sn);
        if(result == null) {
            LogUtil.d(TAG, "result.is null sn =" + sn);
            return false;
        }
        LogUtil.d(TAG, "result.mOnlineFinish " + result.mOnlineFinish + "mOfflineFinish  = " 
                + result.mOfflineFinish + "sn = " + sn);
        if(result.mOfflineFinish <= 0 || result.mOnlineFinish <= 0){
            return false;
        }
        
        return true;
    }
    
}
