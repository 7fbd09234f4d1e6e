/*
 * Exercises the logged-in task screens against the server that AppTest's helpers start. It covers
 * the home screen's paged lists for the new, doing and done tabs, the task detail screen for
 * repair, parcel and pickup tasks with its accept and finish moves, and the picture viewer. The
 * private helpers reach the list fragment inside HomeTaskFragment, scroll a row into view before
 * reading it, and open a detail screen once its content is shown. Status moves are checked by
 * reading the task back from the server's state.
 */
package com.dalvotra.property

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.dalvotra.property.home.HomeActivity
import com.dalvotra.property.home.fragment.HomeTaskFragment
import com.dalvotra.property.task.BaseTaskListFragment
import com.dalvotra.property.task.TaskDetailActivity
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.hk.selviro.ImageActivity
import com.hk.selviro.ImageActivityUtil
import com.hk.selviro.ImageBigAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI

/** Task lists, task detail, picture viewer. */
class TaskTest : AppTest() {

    /**
     * The home screen holds HomeTaskFragment, whose child manager holds the list of the selected
     * tab. The tests look the list up again after a tab click to get the one then shown.
     */
    private fun HomeActivity.list(): BaseTaskListFragment {
        val tasks = supportFragmentManager.findFragmentById(R.id.fragment_layout) as HomeTaskFragment
        return tasks.childFragmentManager.findFragmentById(R.id.fragment_task_layout) as BaseTaskListFragment
    }

    private fun BaseTaskListFragment.recycler() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!

    /**
     * A RecyclerView only has holders for rows it has laid out, so the row is scrolled to and
     * waited for. Scrolling to the last loaded row is also what makes the list ask for its next
     * page.
     */
    private fun BaseTaskListFragment.row(position: Int): View {
        recycler().scrollToPosition(position)
        waitFor("row $position") { recycler().findViewHolderForAdapterPosition(position) }
        return recycler().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun detail(id: String, dataId: String): TaskDetailActivity {
        login()
        // id is the task id and dataId the repair or order it refers to. root_view turning visible
        // is taken as the task having loaded.
        val screen = launch<TaskDetailActivity>(Intent().putExtra("id", id).putExtra("dataId", dataId))
        waitFor("task $id") { screen.findViewById<View>(R.id.root_view)!!.visibility == View.VISIBLE }
        return screen
    }

    @Test
    fun newListPagesByDispatchTimeAndLoadsMoreUntilTotal() {
        login()
        val list = launch<HomeActivity>().list()
        // The first page holds ten rows, newest dispatch time first.
        waitFor("first page") { list.mAdapter.data.size == 10 }
        val first = list.row(0)
        assertEquals("服务单号：T1012", first.text(R.id.task_sn))
        assertEquals("2026-12-12 11:10:00", first.text(R.id.task_time))
        assertEquals("新的维修服务，请尽快接单！", first.text(R.id.task_type_hint))
        list.row(9)
        // There are twelve new tasks in all, so the second page adds two: 10 + 2 = 12.
        waitFor("second page") { list.mAdapter.data.size == 12 }
        assertEquals(listOf("T1012", "T1011", "T1010"), list.mAdapter.data.take(3).map { it.id })
        list.row(11)
        // At row 11 the list already holds the total, so several idle passes must not load more.
        repeat(5) { idle() }
        assertEquals(12, list.mAdapter.data.size)

        list.row(0).performClick()
        val open = nextStarted()!!
        assertEquals(TaskDetailActivity::class.java.name, open.component!!.className)
        assertEquals("T1012", open.getStringExtra("id"))
        assertEquals("R1", open.getStringExtra("dataId"))
    }

    @Test
    fun tabsShowDoingAndDoneByTheirTimes() {
        login()
        val home = launch<HomeActivity>()
        home.click(R.id.tab_task_doing)
        idle()
        val tab = home.findViewById<LinearLayout>(R.id.tab_task_doing)!!.getChildAt(1) as TextView
        // The selected tab's second child, its label, takes color_huang.
        assertEquals(ContextCompat.getColor(home, R.color.color_huang), tab.currentTextColor)
        var list = home.list()
        waitFor("doing list") { list.mAdapter.data.size == 3 }
        assertEquals(listOf("T1015", "T1014", "T1013"), list.mAdapter.data.map { it.id })
        assertEquals("您已接单，请尽快上门服务！", list.row(0).text(R.id.task_type_hint))
        assertEquals("2026-12-05 10:20:00", list.row(0).text(R.id.task_time))
        home.click(R.id.tab_task_finish)
        idle()
        list = home.list()
        waitFor("done list") { list.mAdapter.data.size == 2 }
        assertEquals(app.getString(R.string.list_item_task_done), list.row(0).text(R.id.task_type_hint))
        assertEquals("2026-12-03 15:40:00", list.row(0).text(R.id.task_time))
    }

    @Test
    fun listFailureToastsAndStopsLoading() {
        login()
        val list = launch<HomeActivity>().list()
        waitFor("first page") { list.mAdapter.data.size == 10 }
        server.stop()
        // With the server stopped, a refresh fails. A toast naming the connection failure appears
        // and the refresh spinner is off again.
        list.onRefresh()
        assertTrue(waitFor("failure toast") { toast()?.contains("connect") })
        assertFalse(list.view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isRefreshing)
    }

    @Test
    fun newRepairTaskShowsRepairAndAccepts() {
        val screen = detail("T1003", "R2")
        waitFor("repair") { screen.text(R.id.tv_repair).ifEmpty { null } }
        assertEquals("客厅灯不亮", screen.text(R.id.tv_repair))
        assertEquals("报修地址：", screen.text(R.id.tv_service_address))
        assertEquals("REPAIR", screen.text(R.id.tv_type))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.click_receve)!!.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.click_finish)!!.visibility)
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        screen.click(R.id.tv_user_mobile)
        assertEquals(Intent.ACTION_DIAL, nextStarted()!!.action)
        // Accepting succeeds only from status 1, as updateTask allows. It moves the task to 2,
        // stamps acceptTimeStr and closes the screen with a success toast.
        screen.click(R.id.click_receve)
        waitFor("accept") { screen.isFinishing }
        assertEquals("操作成功", toast())
        assertEquals(2, server.task("T1003")["status"].asInt)
        assertNotNull(server.task("T1003")["acceptTimeStr"])
    }

    @Test
    fun doingParcelTaskShowsParcelAndFinishes() {
        val screen = detail("T1013", "O2")
        waitFor("parcel") { screen.text(R.id.tv_baoguo_info).ifEmpty { null } }
        assertEquals("2026-12-21 14:00 至 2026-12-21 16:00", screen.text(R.id.tv_baoguo_time))
        assertEquals("文件袋", screen.text(R.id.tv_baoguo_info))
        assertEquals("--", screen.text(R.id.tv_baoguo_mark))
        // A parcel task already in progress hides accept and labels the finish button for
        // delivery. Finishing moves it from 2 to 3.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.click_receve)!!.visibility)
        assertEquals("完成配送", screen.text(R.id.click_finish))
        screen.click(R.id.click_finish)
        waitFor("finish") { screen.isFinishing }
        assertEquals(3, server.task("T1013")["status"].asInt)
    }

    @Test
    fun selfPickupTaskShowsShoppingList() {
        val screen = detail("T1002", "O3")
        waitFor("shopping list") { screen.text(R.id.sellName).ifEmpty { null } }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.shopping)!!.visibility)
        assertEquals("便民超市", screen.text(R.id.sellName))
        // Three pieces over two rows means the count follows the sku amounts, which the server's
        // order reply sums into totalAmount, not the number of rows.
        assertEquals("共3件商品", screen.text(R.id.tv_shangping_count))
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.rv)!!.adapter!!.itemCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.image_liner)!!.visibility)
    }

    @Test
    fun refusedMoveShowsServerText() {
        val screen = detail("T1003", "R2")
        // The task is put in status 2 on the server behind the screen, so accepting asks for a
        // move from 2 to 2. updateTask refuses it with text built from both numbers, and the
        // screen stays open and toasts that text.
        server.task("T1003").addProperty("status", 2)
        screen.click(R.id.click_receve)
        assertEquals("任务状态不能从2改为2", waitFor("refusal") { toast() })
        assertFalse(screen.isFinishing)
    }

    @Test
    fun tappedPictureOpensViewerThatCountsSwipes() {
        val screen = detail("T1012", "R1")
        val grid = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("pictures") { grid.findViewHolderForAdapterPosition(1) }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = nextStarted()!!
        assertEquals(ImageActivity::class.java.name, open.component!!.className)
        // Tapping the second picture passes position 1. The viewer counts from one, so tv_num
        // reads 2 of tv_totle 2, and paging to item 0 makes it read 1.
        assertEquals(1, open.getIntExtra("position", -1))
        val viewer = launch<ImageActivity>(open)
        assertEquals("2", viewer.text(R.id.tv_num))
        assertEquals("2", viewer.text(R.id.tv_totle))
        viewer.findViewById<ViewPager2>(R.id.scale_image_view_pager)!!.currentItem = 0
        assertEquals("1", viewer.text(R.id.tv_num))

        // Position 7 with three urls comes out as 2, the last index.
        ImageActivityUtil.start(screen, arrayListOf("a", "b", "c"), 7)
        assertEquals(2, nextStarted()!!.getIntExtra("position", -1))
    }

    @Test
    fun reusedViewerPageShowsOnlyItsNewPicture() {
        // The empty url list gives a viewer whose only use here is to supply a context for the
        // adapter's page.
        val viewer = launch<ImageActivity>(Intent().putStringArrayListExtra("url", arrayListOf()))
        val base = app.getString(R.string.baseUrl)
        // This loopback socket with a backlog of one accepts a connection but answers only when
        // the test writes, so the first picture's load can be held open.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { late ->
            val adapter = ImageBigAdapter()
            adapter.setNewData(listOf("http://${URI(base).host}:${late.localPort}/late.png", base + "img/goods.png"))
            val page = adapter.onCreateViewHolder(FrameLayout(viewer), 0)
            val image = page.getView<SubsamplingScaleImageView>(R.id.sub_scale_img)
            // The picture a page shows is read from the view's private uri field.
            val shown = SubsamplingScaleImageView::class.java.getDeclaredField("uri").apply { isAccessible = true }
            adapter.onBindViewHolder(page, 0)
            late.accept().use {
                // This read blocks until the request arrives, so the first load is in flight
                // before the page is rebound.
                it.getInputStream().read(ByteArray(4096))
                adapter.onBindViewHolder(page, 1) // the page is reused before its first picture came
                val second = waitFor("second picture") { shown.get(image) }
                val png = javaClass.getResourceAsStream("/backend/img/repair.png")!!.readBytes()
                // The late picture now answers with an exact Content-Length. About a second of
                // idling lets it land, and the page must still show the second picture.
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: ${png.size}\r\n\r\n".toByteArray() + png)
                repeat(50) { idle(); Thread.sleep(20) }
                assertEquals(second, shown.get(image))
            }
        }
    }
}
