/*
 * Creates, caches and destroys Flutter engines, keyed by string ids in FlutterEngineCache. Once
 * initEngineGroup has run, engines are spawned from one shared FlutterEngineGroup; before that, a
 * standalone FlutterEngine is made instead. getOrCreateEngineById is the entry point: it reuses a
 * cached engine that still passes isValidEngine and otherwise creates one.
 * preWarmDataSummaryEngine builds the data summary engine ahead of use, puts the locale and status
 * bar height in its start route, and registers the data summary plugin with a pre-warm delegate.
 */
package com.solretro.morego.fluttermodule

import android.content.Context
import android.net.Uri

import com.solretro.morego.fluttermodule.dataSummary.DataSummaryPreWarmDelegate
import com.solretro.morego.fluttermodule.plugin.DataSummaryPlugin
import com.solretro.morego.fluttermodule.plugin.DataSummaryPluginDelegate
import com.google.gson.Gson
import com.normevik.modulebase.utils.LanguageUtils
import com.normevik.modulebase.utils.SP

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * Flutter引擎管理器
 * 支持多个引擎共享资源，优化内存使用
 * 管理应用中所有的Flutter引擎，提供创建、获取和移除引擎的方法
 */
object FlutterEngineManager {

    // 共享资源引擎组，用于创建和管理多个引擎
    private var flutterEngineGroup: FlutterEngineGroup? = null

    /**
     * 获取引擎组实例
     *
     * @return FlutterEngineGroup 实例，如果未初始化则返回 null
     */
    fun getEngineGroup(): FlutterEngineGroup? {
        // Null until initEngineGroup has been called.
        return flutterEngineGroup
    }

    /**
     * 初始化引擎组
     *
     * 只需要在应用启动时调用一次，用于创建共享资源的引擎组
     *
     * @param context 应用上下文，使用 Application Context 避免内存泄漏
     */
    fun initEngineGroup(context: Context) {
        // Repeated calls keep the first group, so the context from the first call is the one used.
        if (flutterEngineGroup == null) {
            flutterEngineGroup = FlutterEngineGroup(context)
        }
    }

    /**
     * 创建引擎（使用共享资源）
     *
     * @param context 应用上下文，建议使用 application context
     * @param engineId 引擎ID，用于后续获取引擎
     * @param initialRoute 引擎启动时的初始路由路径，为空则不设置
     * @return 创建的 FlutterEngine 实例，如果创建失败则返回 null
     */
    private fun createEngineFromGroup(
        context: Context,
        engineId: String,
        initialRoute: String? = null
    ): FlutterEngine? {
        try {
            val engineGroup = getEngineGroup()
            // Without a group, this falls back to createEngine, then applies initialRoute, runs
            // the same entrypoint and stores the engine under engineId.
            if (engineGroup != null) {
                // 使用共享资源创建引擎
                val flutterEngine = engineGroup.createAndRunEngine(
                    FlutterEngineGroup.Options(context)
                        .setDartEntrypoint(
                            DartExecutor.DartEntrypoint(
                                FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                                "main"
                            )
                        )
                        .setInitialRoute(initialRoute)
                )
                // 将引擎存入缓存，后续可通过 engineId 获取
                FlutterEngineCache.getInstance().put(engineId, flutterEngine)
                // The engine is cached before it is returned, so a later lookup by the same id
                // finds it.
                return flutterEngine
            }
            // 引擎组未初始化时使用备用方式创建引擎
            val fallbackEngine = createEngine(context) ?: return null
            if (initialRoute != null) {
                fallbackEngine.navigationChannel.setInitialRoute(initialRoute)
            }
            fallbackEngine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                    "main"
                )
            )
            FlutterEngineCache.getInstance().put(engineId, fallbackEngine)
            return fallbackEngine
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 检查引擎是否有效
     *
     * @param flutterEngine 待检查的引擎实例
     * @return 如果引擎有效返回 true，否则返回 false
     */
    fun isValidEngine(flutterEngine: FlutterEngine?): Boolean {
        if (flutterEngine == null) {
            return false
        }

        try {
            // 尝试访问引擎的关键组件来验证是否有效
            return flutterEngine.dartExecutor != null
        } catch (e: Exception) {
            // 如果访问时抛出异常，说明引擎无效
            return false
        }
    }

    /**
     * 创建引擎
     *
     * @param context 应用上下文，建议使用 application context
     * @return 创建的 FlutterEngine 实例，如果创建失败则返回 null
     */
    private fun createEngine(
        context: Context
    ): FlutterEngine? {
        try {
            val flutterEngine = FlutterEngine(context)
            return flutterEngine
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 根据引擎ID获取引擎
     *
     * @param context 应用上下文，用于创建引擎
     * @param engineId 引擎ID，需要事先在 createEngine 或 createEngineFromGroup 中使用
     * @param createIfNotExists 如果引擎不存在，是否创建新引擎
     * @param initialRoute 创建引擎时的初始路由路径，仅在创建新引擎时有效
     * @return 获取到或新创建的 FlutterEngine 实例，如果不存在且不创建，则返回 null
     */
    fun getOrCreateEngineById(
        context: Context,
        engineId: String,
        createIfNotExists: Boolean = true,
        initialRoute: String? = null,
    ): FlutterEngine? {
        try {
            // A cache miss and an invalid cached engine are handled the same way below.
            var engine = FlutterEngineCache.getInstance().get(engineId)

            // 如果引擎存在但无效，则需要重新创建
            if (engine != null && !isValidEngine(engine)) {
                // Dropping the invalid engine makes the next step create a new one, and the put in
                // createEngineFromGroup overwrites the old cache entry.
                engine = null
            }

            // With createIfNotExists false, a miss returns null without creating anything.
            if (engine == null && createIfNotExists) {
                // 优先使用共享资源创建引擎
                engine = createEngineFromGroup(context, engineId, initialRoute)
            }

            return engine
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 预热数据摘要引擎
     *
     * 提前初始化并预热数据摘要功能对应的Flutter引擎
     *
     * @param context 应用上下文，用于创建引擎
     */
    fun preWarmDataSummaryEngine(context: Context) {
        // 检查是否已经有引擎存在并且有效
        val existingEngine =
            FlutterEngineCache.getInstance().get(FlutterConfig.ENGINE_ID_DATA_SUMMARY)
        // The early return means a second call does not reset the route, delegate or plugin of an
        // engine that is already running.
        if (existingEngine != null && isValidEngine(existingEngine)) {
            // 如果已有有效引擎，则不需要重新创建
            return
        }

        // 使用 applicationContext 避免内存泄漏
        val safeContext = context.applicationContext
        // 预热数据摘要引擎
        val locale = LanguageUtils.getLocale(SP.getInstance().languageId)

        // 获取状态栏高度
        var statusBarHeight = 0
        // Reads the system status_bar_height dimension; the height stays 0 if the resource id is
        // not found.
        val resourceId: Int =
            safeContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = safeContext.resources.getDimensionPixelSize(resourceId)
        }

        // 构建路由，包含locale和statusBarHeight参数
        val route =
            "${FlutterConfig.ROUTE_DATA_SUMMARY}?locale=${Uri.encode(Gson().toJson(locale))}&statusBarHeight=$statusBarHeight"

        // The route is used only if a new engine is created. For example, with a height of 63 it
        // is "/page/dataSummary?locale=<URI-encoded JSON>&statusBarHeight=63".
        val engine =
            getOrCreateEngineById(safeContext, FlutterConfig.ENGINE_ID_DATA_SUMMARY, true, route)
        // 设置预热代理，并注册数据摘要插件
        engine?.apply {
            // The delegate is set before the plugin is registered and only when an engine was
            // obtained.
            DataSummaryPluginDelegate.set(DataSummaryPreWarmDelegate)
            // The has check keeps a reused engine from getting a second DataSummaryPlugin
            // instance.
            if (!plugins.has(DataSummaryPlugin::class.java)) {
                plugins.add(DataSummaryPlugin())
            }
        }
    }

    /**
     * 移除指定ID的引擎
     *
     * @param engineId 要移除的引擎ID
     * @param destroyEngine 是否销毁引擎
     */
    fun removeEngineById(engineId: String, destroyEngine: Boolean = true) {
        try {
            val engine = FlutterEngineCache.getInstance().get(engineId)
            // The entry is removed even when destroyEngine is false, in which case the engine
            // keeps running outside the cache.
            FlutterEngineCache.getInstance().remove(engineId)
            if (destroyEngine && engine != null) {
                engine.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 清理缓存的尾灯引擎
     *
     * 用于在应用退出或不再需要引擎时释放相关资源
     */
    fun clearAllEngines() {
        // Only the tail light engine is removed; the data summary engine stays cached.
        removeEngineById(FlutterConfig.ENGINE_ID_BIKE_TAIL_LIGHT, true)
    }
}
