/*
 * Tests the download flows end to end against a local HTTP server. The server sends 64 KB of
 * seeded random bytes in 2 KB slices with a 10 ms pause after each, starting at the offset given
 * in a Range header. Each test starts downloads into a temporary folder through child flows of a
 * fresh pool flow and polls an entry's state until it leaves 下载中. The cases cover completed and
 * failed downloads, the printed progress table, pause and resume from an offset, refused pauses,
 * and the STREAMINF text form.
 */
package cn.lanrolin.quickdownload;

import cn.lanrolin.quickdownload.domain.pool.DownloadPoolConfig;
import cn.lanrolin.quickdownload.domain.progress.DownloadProgress;
import cn.lanrolin.quickdownload.domain.task.DownloadTaskRequest;
import cn.lanrolin.quickdownload.module.domain.DownloadPoolContext;
import cn.lanrolin.quickdownload.module.domain.m3u8.tag.STREAMINF;
import cn.lanrolin.quickdownload.module.flow.DownloadSingleTaskFlow;
import cn.lanrolin.quickdownload.module.service.initial.InitialDownloadPoolServiceFlow;
import cn.lanrolin.quickdownload.module.service.progress.*;
import cn.lanrolin.quickflow.QuickFlow;
import cn.lanrolin.quickflow.QuickFlowBuilder;
import cn.lanrolin.quickflow.flow.BusinessFlow;
import com.sun.net.httpserver.HttpServer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.Random;
import java.util.concurrent.*;

import static org.junit.Assert.*;

public class QuickDownloadTest {
    /**分块慢速发送,可以中途暂停*/
    private static final byte[] DATA = new byte[64 * 1024];
    /**
     * Holds the last Range header the server saw, or null for a plain request; it is volatile
     * because handler threads write it and the test thread reads it.
     */
    private static volatile String range;
    private static HttpServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final QuickFlow pool = QuickFlowBuilder.newInstance();
    private DownloadPoolContext context;

    @BeforeClass
    public static void startServer() throws Exception {
        // Seed 1 gives the same bytes on every run, so saved files can be compared byte for byte.
        new Random(1).nextBytes(DATA);
        // Port 0 picks a free port, which is read back through server.getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            range = exchange.getRequestHeaders().getFirst("Range");
            // Removing non-digits turns bytes=20480- into a start of 20480; this only works for
            // open-ended ranges of that form.
            int start = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // The length is the remaining bytes, for example 45056 for a start of 20480, so the
            // client's offset plus length is again 65536.
            exchange.sendResponseHeaders(range == null ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_PARTIAL, DATA.length - start);
            try (OutputStream outputStream = exchange.getResponseBody()) {
                // 32 slices at 10 ms each take about 320 ms, which gives a test time to pause
                // midway.
                for (int i = start; i < DATA.length; i += 2048) {
                    outputStream.write(DATA, i, Math.min(2048, DATA.length - i));
                    outputStream.flush();
                    Thread.sleep(10);
                }
            } catch (Exception ignored) {
            }
        });
        server.start();
    }

    @Before
    public void initialPool() throws Exception {
        // JUnit creates a new test instance, and so a new pool, for each test, so ids start at 0
        // in every test.
        pool.executeFlowList(new InitialDownloadPoolServiceFlow());
        context = pool.getContextInstanceData(DownloadPoolContext.class);
    }

    private DownloadProgress download(String fileName) throws Exception {
        DownloadTaskRequest request = new DownloadTaskRequest();
        request.downloadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // getRoot() plus fileName adds no separator, so callers pass a name with a leading slash.
        request.filePath = folder.getRoot() + fileName;
        QuickFlowBuilder.newInstance().putContextInstanceData(request).parentFlow(pool).executeFlowList(new DownloadSingleTaskFlow());
        // The new entry is last in the list because the start path appends it before returning.
        return context.downloadProgressList.get(context.downloadProgressList.size() - 1);
    }

    private static DownloadProgress await(DownloadProgress progress) throws Exception {
        // Busy-waits while the state is 下载中; a paused task would also leave this loop.
        while ("下载中".equals(progress.state)) {
            Thread.sleep(5);
        }
        return progress;
    }

    /**
     * The flow must throw an IllegalArgumentException containing message; the AssertionError from
     * fail() is not caught by this catch, so it still fails the test.
     */
    private void assertFails(BusinessFlow flow, String message) throws Exception {
        try {
            pool.startFlow(flow).putData("id", 0L).execute();
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void initialiseKeepsPoolInFlow() {
        assertNotNull(pool.getContextInstanceData(DownloadPoolConfig.class));
    }

    @Test
    public void downloadSavesFileOrFails() throws Exception {
        assertEquals("下载完成", await(download("/file")).state);
        assertArrayEquals(DATA, Files.readAllBytes(Paths.get(folder.getRoot() + "/file")));
        // The missing subfolder makes FileOutputStream throw, so the task ends as 下载失败.
        assertEquals("下载失败", await(download("/missing/file")).state);
        // Both workers ended normally and removed their futures.
        assertTrue(context.downloadTaskFutureMap.isEmpty());
    }

    @Test
    public void progressListFeedsPrintedTable() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // Printed before any download, which gives the empty-list line in the expected output.
        pool.executeFlowList(new PrintDownloadProgressServiceFlow());
        DownloadProgress progress = await(download("/file"));
        pool.executeFlowList(new GetProgressListServiceFlow());
        // Because lastFileSize starts at 0, the first calculation after a finished download counts
        // all its bytes as new.
        assertNotEquals("0.0B/s", progress.downloadSpeedFormat);
        pool.executeFlowList(new PrintDownloadProgressServiceFlow());
        // System.out is restored before asserting, so failure output reaches the real console.
        System.setOut(out);
        assertEquals("下载进度列表为空\n|0  |下载完成 |" + folder.getRoot() + "/file|64.0KB/64.0KB|100%|0.0B/s\n", printed.toString("UTF-8"));
    }

    @Test
    public void pauseAndResumeFromWhereItStopped() throws Exception {
        DownloadProgress progress = download("/file");
        // Waits for the first bytes so that the pause lands midway and the resume has a nonzero
        // offset to request.
        while (progress.currentFileSize == 0) {
            Thread.sleep(1);
        }
        pool.startFlow(new PauseDownloadServiceFlow()).putData("id", 0L).execute();
        assertEquals("暂停下载", progress.state);
        pool.startFlow(new ResumeDownloadServiceFlow()).putData("id", 0L).execute();
        assertFails(new ResumeDownloadServiceFlow(), "不处于中断下载状态");
        assertEquals("下载完成", await(progress).state);
        assertArrayEquals(DATA, Files.readAllBytes(Paths.get(folder.getRoot() + "/file")));
        // Proves that the resume sent an open-ended range starting above zero instead of
        // restarting from scratch.
        assertTrue(range.matches("bytes=[1-9]\\d*-"));
    }

    @Test
    public void pauseRefusesFinishedOrPostProcessedTask() throws Exception {
        DownloadProgress progress = await(download("/file"));
        assertFails(new PauseDownloadServiceFlow(), "已经下载完毕");
        // The task is already finished, so this expects the pause flow to check the latch before
        // the finished state.
        progress.countDownLatch = new CountDownLatch(1);
        assertFails(new PauseDownloadServiceFlow(), "后处理任务");
    }

    @Test
    public void streamInfDescribesInheritedFields() {
        STREAMINF streaminf = new STREAMINF();
        streaminf.URI = "a.m3u8";
        streaminf.FRAME_RATE = "30";
        // The pattern requires 路径 first and the frame-rate label later, with any text in between.
        assertTrue(streaminf.toString().matches("\\{路径:a.m3u8,.*,视屏最大帧率:30,.*"));
    }
}
