/*
 * Backs a contacts picker by holding a department tree, a flat list of every person in that tree,
 * a list of recent contacts read from the local database, and the set of selected people.
 * initDataList loads the tree (from the server or from cached JSON) and the recent list at the
 * same time on IO, then flattens the tree, marks any people passed in as already chosen, and
 * pushes the root onto dataList. The UI moves through departments by pushing levels with
 * addDataList and removing them with popDataList. Selection changes set the `selected` flag on
 * person objects that the tree, the flat list, search results and the recent list share. After
 * each change the department flags are recomputed and one-off events are sent through uiState and
 * uiListState.
 */
package com.selmebex.dingbaoxin.ui.contacts.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.widget.indexlib.indexbar.helper.IndexBarDataHelperImpl
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.onetimeevent.OneOffLiveData
import com.selmebex.dingbaoxin.onetimeevent.OneTimeEvent
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsDepartmentInfo
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsInfo
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsPersonInfo
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsTAGInfo
import com.selmebex.dingbaoxin.ui.contacts.database.ContactsDataBaseHelper
import com.selmebex.dingbaoxin.ui.contacts.respository.ContactsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The repository supplies both the server department JSON and the recent contacts stored in the
 * database.
 */
class ContactsViewModel(val repository: ContactsRepository) : BaseViewModel() {
    companion object {

        /**
         * Passing typeC2C to setSelectType turns on single selection; any other value leaves the
         * current mode unchanged.
         */
        const val typeC2C = "typeC2C"
        const val typeGroup = "typeGroup"

    }

    //是否是单选
    var isSingleSelected = false

    //选中的人
    val selectedPersonData = ArrayList<ContactsPersonInfo>()

    //最近联系人
    val mShowLatelyListData = mutableListOf<ContactsInfo>()

    //当前最新的所有通讯录产生的list
    val dataList = mutableListOf<ContactsDepartmentInfo>()

    //当前已加载的人员集合
    private val allMemberDataList = mutableListOf<ContactsPersonInfo>()

    //传入的已选人员是否不能改变选中状态
    var oldPersonDataCantChange: Boolean = true;

    /**
     * Holds the raw server array only after a successful, non-empty fetch. Unless force is set,
     * later loads parse element 0 of it again, which gives fresh objects each time.
     */
    var cacheServerContactsData: JsonArray? = null
    /**
     * Holds the same list object that searchPersonByName returned. allSelected works on it while
     * in search mode, and setSearchState empties it in place.
     */
    var searchResult: MutableList<ContactsPersonInfo>? = null
    private var isSearchData = false

    /**
     * Only people in the selected list lose their flag; department flags stay as they are and no
     * event is emitted.
     */
    fun cleanAllDataSelectedStatus() {
        selectedPersonData.forEach { it.selected = false }
        selectedPersonData.clear()
    }

    override fun onCleared() {
        mShowLatelyListData.clear()
        selectedPersonData.clear()
        dataList.clear()
        allMemberDataList.clear()
    }


    data class ContactsListModel(val showLoading: Boolean, val needRefreshList: Boolean)

    data class ContactsUiModel(
        val needRefreshBottomBar: Boolean,
        val addSelected: ContactsPersonInfo?,
        val removeSelected: ContactsPersonInfo?,
        val selectedConfirm: Boolean
    )

    /**
     * emitContactsUiModel sets this together with uiListState; each value is wrapped in a
     * OneTimeEvent so observers can take it once.
     */
    val uiState: OneOffLiveData<ContactsUiModel> = OneOffLiveData()

    val uiListState: OneOffLiveData<ContactsListModel> = OneOffLiveData()

    val allSelectedVisible = ObservableField<Int>(View.GONE)

    val defaultTitle = appContext.getString(R.string.str_contacts_list)

    val title = ObservableField(defaultTitle)

    val confirmStr = ObservableField("确定")

    /**
     * Does a case-sensitive substring match over allMemberDataList, which holds each person once.
     * An empty string matches everyone. The results are the tree's own objects, so selecting them
     * also changes the tree.
     */
    fun searchPersonByName(str: String): List<ContactsPersonInfo> {
        val list = ArrayList<ContactsPersonInfo>()
        allMemberDataList.forEach {
            if (it.userName.contains(str))
                list.add(it)
        }
        searchResult = list
        return list
    }

    fun initDataList(
        oldPersonData: List<ContactsPersonInfo>,
        oldPersonDataCantChange: Boolean,
        force: Boolean = false
    ) {
        // This must be stored before the IO work starts, because initAllCantChangePerson reads it
        // while marking the people passed in.
        this.oldPersonDataCantChange = oldPersonDataCantChange;

        viewModelScope.launch(Dispatchers.Main) {
            // The outer async runs initData and the recent-list handling on IO. The event is
            // emitted on Main only after both loads and all of that work have finished.
            async(Dispatchers.IO) {
                val initContactsListData =
                    async(Dispatchers.IO) { initContactsListData(force) }
                val initLatelyListData = async(Dispatchers.IO) { initLatelyListData() }
                val contactsData = initContactsListData.await()
                val latelyListData = initLatelyListData.await()
                initData(contactsData, oldPersonData, latelyListData)
                //只有最近联系人有数据时 才需要进行保存 更新操作
                if (latelyListData.isNotEmpty()) {
                    sortLatelyListData(latelyListData)
                    //更新数据库
                    refreshLatelyDataBase(latelyListData)
                }
            }.await()
            emitContactsUiModel(needRefreshList = true, needRefreshBottomBar = true)
        }
    }

    /**
     * 刷新最近联系人数据库,现暂时全量添加
     */
    private fun refreshLatelyDataBase(latelyListData: List<ContactsPersonInfo>) {
        ContactsDataBaseHelper.saveSelectedList(latelyListData)
    }

    /**
     * 处理最近联系人列表数据,这里会对所传过来的列表加上分组字母和显示状态
     * 最后保存在对应的总集合中
     */
    private fun sortLatelyListData(latelyListData: List<ContactsPersonInfo>) {
        mShowLatelyListData.clear()
        //排序获得字母tag
        IndexBarDataHelperImpl().sortSourceDatas(latelyListData)

        val finalList = mutableListOf<ContactsInfo>()
        val indexList = mutableListOf<String>()

        for (info in latelyListData) {
            if (!indexList.contains(info.baseIndexTag)) {
                indexList.add(info.baseIndexTag!!)
                finalList.add(
                    ContactsTAGInfo(
                        info.baseIndexTag,
                        indexList.size == 1
                    )
                )
            }
            finalList.add(info)
        }

        mShowLatelyListData.addAll(finalList)
    }

    /**
     * 从缓存和接口去初始化通讯录数据
     */
    private suspend fun initContactsListData(force: Boolean): ContactsDepartmentInfo {
        //有缓存则从缓存里读取
        if (!force && cacheServerContactsData != null) {
            return GsonUtils.mGson.fromJson<MutableList<ContactsDepartmentInfo>>(
                cacheServerContactsData,
                object : TypeToken<MutableList<ContactsDepartmentInfo>>() {}.type
            )[0]
        }
        //无缓存从新获取,并且更新缓存
        var data = ContactsDepartmentInfo()
        when (val result = repository.getContactsDataFromServer()) {
            is HttpResult.Success -> {
                val serverData = result.data as JsonArray
                val dataList: MutableList<ContactsDepartmentInfo> =
                    GsonUtils.mGson.fromJson(
                        serverData,
                        object : TypeToken<MutableList<ContactsDepartmentInfo>>() {}.type
                    )
                data = if (dataList.isNotEmpty()) {
                    cacheServerContactsData = serverData
                    dataList[0]
                } else ContactsDepartmentInfo()
            }
            is HttpResult.Error -> {
                val throwable = result.exception
                when (throwable) {
                    is DBXHttpError -> throwable.mErrorMessage
                    else -> if (StringUtils.isNotEmpty(throwable.message)) throwable.message else ""
                }
                data = ContactsDepartmentInfo()
            }
        }
        return data
    }

    /**
     * The result is copied into a mutable list because mergeLatelyListData replaces its entries in
     * place.
     */
    private suspend fun initLatelyListData(): MutableList<ContactsPersonInfo> =
        repository.initFromDatabase().toMutableList()

    /**
     * 初始化列表基本数据
     */
    private fun initData(
        data: ContactsDepartmentInfo,
        cantChangePersonData: List<ContactsPersonInfo>,
        latelyListData: MutableList<ContactsPersonInfo>
    ) {
        allMemberDataList.clear()
        dataList.clear()
        //首先按照总集合添加,然后选框的不能点击状态的需要过滤出来
        putAllMemberIntoDataSet(data, allMemberDataList)
        //先标记有多少不能改变的人
        if (cantChangePersonData.isNotEmpty()) {
            initAllCantChangePerson(allMemberDataList, cantChangePersonData)
            //修改了不能改变的人,这里就需要从上往下更新状态
            loopSubCheckNeedSelected(data)
        }
        if (latelyListData.isNotEmpty())
            mergeLatelyListData(allMemberDataList, latelyListData)
        dataList.add(data)
    }

    /**
     * 当从集合中查找到最近联系人数据时,需要将其替换成查找到的实际数据
     */
    private fun mergeLatelyListData(
        tempList: MutableList<ContactsPersonInfo>,
        latelyListData: MutableList<ContactsPersonInfo>,
    ) {
        // Matching uses ContactsPersonInfo equality. Swapping in the tree's instance makes a
        // recent entry share its selected state with the tree; people not found in the tree stay
        // as loaded.
        val ri = latelyListData.listIterator()
        while (ri.hasNext()) {
            val next = ri.next()
            val indexOf = tempList.indexOf(next)
            val realInfo = if (indexOf != -1) tempList[indexOf] else next
            //集合做了替换操作 不是同一个对象
            if (realInfo !== next) ri.set(realInfo)
        }
    }

    /**
     * 设置选择类型 目前只有单选状态
     */
    fun setSelectType(type: String) {
        if (typeC2C == type) isSingleSelected = true
    }

    /**
     * 遍历不能改变的人,如果在集合里面则标注状态
     */
    private fun initAllCantChangePerson(
        tempList: MutableList<ContactsPersonInfo>,
        cantChangePersonData: List<ContactsPersonInfo>
    ) {
        for (info in cantChangePersonData) {
            // Matches by equality, or by accountId when the person passed in has an empty userid.
            // People not found in the tree are ignored.
            val indexOf = tempList.indexOfFirst { it == info || (info.userid.isEmpty() && it.accountId == info.accountId) }
            if (indexOf != -1) {
                val realData = tempList[indexOf]
                realData.selected = true
                realData.cantChange = oldPersonDataCantChange
                // When changes are allowed, a preselected person is also added to
                // selectedPersonData so they count. Locked people are marked selected but stay out
                // of the selected list.
                if (!realData.cantChange) addPersonToSelectList(realData)
            }
        }
    }

    /**
     * 递归添加所有的人员到集合内
     */
    private fun putAllMemberIntoDataSet(
        data: ContactsDepartmentInfo,
        tempSet: MutableList<ContactsPersonInfo>,
    ) {
        // Changes the tree itself. Each parent sets a child's path to its own full path before
        // recursing, and the child then appends "/name". Example: root "Co" gives "Co", and its
        // child "Sales" gives "Co/Sales".
        val name = data.name
        if (data.departmentPath.isEmpty()) {
            data.departmentPath = name
        } else {
            data.departmentPath += "/" + name
        }

        val realDepartmentPath = data.departmentPath
        data.departmentMembers?.let {
            //获得该节点下所有成员
            val iterator = it.listIterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                //临时集合中有该用户
                val index = tempSet.indexOf(next)
                val realInfo = if (index != -1) {
                    // A person listed in several departments keeps the first object, and the extra
                    // paths are appended with a space, for example "Co/Sales Co/HR".
                    tempSet[index].departmentPath += " $realDepartmentPath"
                    tempSet[index]
                } else {
                    next.departmentPath = realDepartmentPath
                    tempSet.add(next)
                    next
                }

                // The signed-in user's entry takes its avatar from the current user record rather
                // than from the server data.
                if (realInfo.userid == YmyUserManager.getUser().userId)
                    realInfo.avatarUrl = YmyUserManager.getUser().avatarUrl
                //集合做了替换操作 不是同一个对象
                if (realInfo !== next) iterator.set(realInfo)
            }
        }

        data.sub_sectors?.forEach {
            it.departmentPath = realDepartmentPath
            putAllMemberIntoDataSet(it, tempSet)
        }
    }

    /**
     * 记录进入每一级部门
     */
    fun addDataList(contactsDepartmentInfo: ContactsDepartmentInfo) {
        // Each entered department is pushed on top, and getCurrentDataList and getCurrentDataPath
        // read that top level.
        dataList.add(contactsDepartmentInfo)
    }

    /**
     * 根据当前数据状态,选中当前选中部门
     */
    private fun checkCurrentDataListSelectedStatus() {
        loopSubCheckNeedSelected(getCurrentDataList())
    }

    /**
     * 循环检查目前所选中数据的状态, 需要更新当前所有子部门的选中状态
     * 当前部门下成员和子部门全部选中就选中当前部门
     * 选中的不一定是当前选择部门
     */
    private fun loopSubCheckNeedSelected(currentDataList: ContactsDepartmentInfo): Boolean {
        //无子部门也无成员 直接返回未选中
        if (currentDataList.sub_sectors.isNullOrEmpty() && currentDataList.departmentMembers.isNullOrEmpty()) {
            currentDataList.selected = false
            return currentDataList.selected
        }
        //是否有子级
        //有子级就进入遍历子级的状态 如果所有子级都全选 则所有选中
        var isAllSubSelected = true
        // Every child is re-evaluated, even after an unselected one is found.
        loop@ for (child in currentDataList.sub_sectors.orEmpty()) {
            val include = loopSubCheckNeedSelected(child)
            if (!include) {
                isAllSubSelected = false
            }
        }

        var isSelectedChild = isAllSubSelected
        //子级部门都全选 则检查当前部门成员是否全选
        if (isSelectedChild) {
            isSelectedChild = currentDataList.departmentMembers?.all { it.selected } ?: true
        }

        currentDataList.selected = isSelectedChild

        return currentDataList.selected
    }


    /**
     * 返回上一级
     */
    fun popDataList() {
        checkIsAllSelected()
        dataList.removeAt(dataList.size - 1)
    }

    /**
     * 刷新选中status
     */
    private fun checkIsAllSelected() {
        val dataList = getCurrentDataList()

        val mAllMemberList = mutableListOf<ContactsInfo>()
        dataList.departmentMembers?.let { mAllMemberList.addAll(it) }
        dataList.sub_sectors?.let { mAllMemberList.addAll(it) }

        dataList.selected = mAllMemberList.all { it.selected }
    }

    /**
     * With no levels pushed, a new empty department is returned, and changes made to it are not
     * kept.
     */
    fun getCurrentDataList(): ContactsDepartmentInfo {
        return if (dataList.isNotEmpty()) {
            dataList[dataList.size - 1]
        } else ContactsDepartmentInfo()
    }

    /**
     * Joins the names of all pushed levels with "/" and caches the result on the top node, so [Co,
     * Sales] gives "Co/Sales". With no levels it shows the company name instead.
     */
    fun getCurrentDataPath(): String {
        return if (dataList.isNotEmpty()) {
            val info = dataList[dataList.size - 1]
            if (info.currentDepartmentPath.isEmpty()) {
                val builder = StringBuilder()
                for (contactsDepartmentInfo in dataList) {
                    builder.append(contactsDepartmentInfo.name).append("/")
                }
                info.currentDepartmentPath = builder.substring(0, builder.length - 1)
            }
            info.currentDepartmentPath
        } else {
            YmyUserManager.getUser().companyName
        }
    }

    private fun updateConfirmStr() {
        if (selectedPersonData.size > 0)
            // Example: three selected people give "确定（3）".
            confirmStr.set("确定（${selectedPersonData.size}）")
        else confirmStr.set("确定")
    }

    /**
     * The confirm text is updated before events are sent. Both LiveData values are set on every
     * call with `value =`, so this must run on the main thread.
     */
    fun emitContactsUiModel(
        showLoading: Boolean = false,
        needRefreshList: Boolean = false,
        needRefreshBottomBar: Boolean = false,
        addSelected: ContactsPersonInfo? = null,
        removeSelected: ContactsPersonInfo? = null,
        selectedConfirm: Boolean = false
    ) {
        if (needRefreshBottomBar)
            updateConfirmStr()
        val listModel = ContactsListModel(showLoading, needRefreshList)
        val uiModel = ContactsUiModel(needRefreshBottomBar, addSelected, removeSelected, selectedConfirm)
        uiState.value = OneTimeEvent(uiModel)
        uiListState.value = OneTimeEvent(listModel)
    }

    fun setSearchState(isSearch: Boolean) {
        isSearchData = isSearch
        searchResult?.clear()
    }

    /**
     * In search mode this only ever selects. Locked people also get the selected flag but are not
     * added to the list, and the whole subtree of the current level is then recomputed. Outside
     * search it toggles based on the current department's flag.
     */
    fun allSelected() {
        if (isSearchData) {
            searchResult?.let {
                if (it.isNotEmpty()) it.forEach { info -> info.selected = true }
                addPersonToSelectList(it.filterNot { info -> info.cantChange }.toMutableList())
                checkCurrentDataListSelectedStatus()
                emitContactsUiModel(needRefreshList = true, needRefreshBottomBar = true)
            }
        } else {
            //选择部门 判断当前部门是否选中 是否需要点击全选还是全不选
            val currentDataList = getCurrentDataList()
            if (currentDataList.selected)
                unSelectedTheDepartmentAll(currentDataList)
            else selectedTheDepartmentAll(currentDataList)
        }
    }


    /**
     * 选中所有人员,并且颜色扩散到可以改变状态的所有部门
     */
    private fun selectedTheDepartmentAll(currentDataList: ContactsDepartmentInfo) {
        currentDataList.selected = true
        addDepartment(currentDataList)
    }

    /**
     * 取消所有选择,并且扩散到可以改变状态的部门
     */
    private fun unSelectedTheDepartmentAll(currentDataList: ContactsDepartmentInfo) {
        currentDataList.selected = false
        deleteDepartment(currentDataList)
    }

    /**
     * 添加成员
     */
    fun addPerson(data: ContactsPersonInfo) {
        data.selected = true
        addPersonToSelectList(data)
        if (isSingleSelected) {
            confirmSelected()
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            // The launched block resumes later on Main, so the bottom-bar event below is emitted
            // before this list refresh.
            async(Dispatchers.IO) { checkCurrentDataListSelectedStatus() }.await()
            emitContactsUiModel(needRefreshList = true)
        }
        emitContactsUiModel(needRefreshBottomBar = true, addSelected = data)
    }

    /**
     * 添加入选中集合
     */
    private fun addPersonToSelectList(data: ContactsPersonInfo) {
        // Duplicates are detected by ContactsPersonInfo equality, so each person appears in the
        // selected list at most once.
        if (selectedPersonData.contains(data)) return
        selectedPersonData.add(data)
    }

    private fun addPersonToSelectList(data: MutableList<ContactsPersonInfo>) {
        for (info in data)
            addPersonToSelectList(info)
    }

    /**
     * 从选中集合删除
     */
    private fun removePersonFromSelectList(data: ContactsPersonInfo) {
        selectedPersonData.remove(data)
    }

    private fun removePersonFromSelectList(data: ArrayList<ContactsPersonInfo>) {
        for (i in data)
            removePersonFromSelectList(i)
    }

    /**
     * Mirrors addPerson: the bottom-bar event with the removed person goes out first, and the list
     * refresh follows after the department flags are recomputed on IO.
     */
    fun deletePerson(data: ContactsPersonInfo) {
        data.selected = false
        removePersonFromSelectList(data)
        viewModelScope.launch(Dispatchers.Main) {
            async(Dispatchers.IO) {
                checkCurrentDataListSelectedStatus()
            }.await()
            emitContactsUiModel(needRefreshList = true)
        }
        emitContactsUiModel(needRefreshBottomBar = true, removeSelected = data)
    }

    /**
     * Flags change on IO. Locked members keep their state and are not returned, so they stay
     * wherever they already were in the selected list.
     */
    fun deleteDepartment(data: ContactsDepartmentInfo) {
        viewModelScope.launch(Dispatchers.Main) {
            //所有成员改变选中状态
            val allDepartmentPersonAndSelectedChange = async(Dispatchers.IO) {
                getAllDepartmentPersonAndSelectedChange(data, false)
            }.await()
            removePersonFromSelectList(allDepartmentPersonAndSelectedChange)

            emitContactsUiModel(needRefreshList = true, needRefreshBottomBar = true)
        }
    }

    /**
     * The returned people may include a person from several departments; addPersonToSelectList
     * drops the repeats.
     */
    fun addDepartment(data: ContactsDepartmentInfo) {
        viewModelScope.launch(Dispatchers.Main) {
            //所有成员改变选中状态
            val allDepartmentPersonAndSelectedChange = async(Dispatchers.IO) {
                getAllDepartmentPersonAndSelectedChange(data, true)
            }.await()
            addPersonToSelectList(allDepartmentPersonAndSelectedChange)

            emitContactsUiModel(needRefreshList = true, needRefreshBottomBar = true)
        }
    }

    /**
     * 获得部门的选中状态并改变当前部门的选中状态
     */
    private fun getAllDepartmentPersonAndSelectedChange(
        data: ContactsDepartmentInfo,
        selected: Boolean
    ): ArrayList<ContactsPersonInfo> {
        val mSelected = ArrayList<ContactsPersonInfo>()
        data.selected = selected
        data.departmentMembers?.forEach {
            if (!it.cantChange) { //全选或者全不选的时候 去掉不能改变的人
                it.selected = selected
                mSelected.add(it)
            }
        }
        data.sub_sectors?.forEach {
            val allDepartmentPersonAndSelectedChange =
                getAllDepartmentPersonAndSelectedChange(it, selected)
            mSelected.addAll(allDepartmentPersonAndSelectedChange)
        }
        return mSelected
    }


    /**
     * Only the confirm flag is sent; the caller reads selectedPersonData itself.
     */
    fun confirmSelected() {
        emitContactsUiModel(selectedConfirm = true)
    }

}
